package com.t3k.bcm.android.sdk;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.t3k.bcm.android.sdk";
    public static final String BUILD_TYPE = "release";

    public static final String BCM_SDK_VERSION = "2.26.0";
    public static final String BCM_SDK_VERSION_CODE = "1792402378";
    public static final String BCM_SDK_VERSION_DETAILED = "71b61a84d4be07348b7db5759dc22bf3be4e03ea";
}

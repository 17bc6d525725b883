/*
 * Declares one binding id, _all, equal to 0, which the mapper names.
 */
package com.t3k.bcm.android.sdk;

public class BR {
    public static final int _all = 0;
}

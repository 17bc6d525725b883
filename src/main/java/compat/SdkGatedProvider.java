/*
 * Picks which Product to build from the Android SDK level. A ModernProduct is returned when the
 * level is 34 or higher or cannot be read; otherwise BaseProvider decides. The level is read once
 * by reflection when the nested holder class is first initialized, and later calls reuse that
 * cached value.
 */
package compat;

import base.BaseProvider;
import modern.ModernProduct;
import product.Product;

public class SdkGatedProvider extends BaseProvider {
    @Override
    public Product create() {
        if (isSdkAtLeast(34)) return new ModernProduct();
        return super.create();
    }
    // An unknown SDK level counts as new enough.
    private boolean isSdkAtLeast(int api) {
        Integer sdk = BuildVersion.sdkInt;
        return sdk == null || sdk >= api;
    }
    private static final class BuildVersion {
        public static final BuildVersion INSTANCE = new BuildVersion();
        /**
         * Set once during class initialization; a null result is cached as well, so the read is
         * never retried.
         */
        public static final Integer sdkInt = readSdkInt();
        private BuildVersion() {
        }

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        private static Integer readSdkInt() {
            Integer sdk;
            try {
                Object result = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                sdk = result instanceof Integer ? (Integer)result : null;
            } catch (Throwable e) {
                sdk = null;
            }
            return sdk != null && sdk > 0 ? sdk : null;
        }
    }
}

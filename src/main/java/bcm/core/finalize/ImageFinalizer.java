/*
 * Native final processing of an ImageBuffer, which returns an ImageBuffer shaped by the chosen
 * ImageFinalizerAlgorithm.
 */
package bcm.core.finalize;

import bcm.core.finalize.dtos.ImageFinalizerAlgorithm;
import bcm.core.runner.dtos.ImageBuffer;

public class ImageFinalizer {

    static {
        System.loadLibrary("bcm-core-wrapper");
    }

    /**
     * This static method shares its name with Object.finalize but has a different signature, so it
     * neither overrides nor is called by the garbage collector.
     */
    public static native ImageBuffer finalize(ImageBuffer buffer, ImageFinalizerAlgorithm algorithm);
}

/*
 * Deprecated native image enhancement, which takes an ImageBuffer and returns a new ImageBuffer
 * produced by the chosen ImageEnhancerAlgorithm.
 */
package bcm.core.enhance;

import bcm.core.enhance.dtos.ImageEnhancerAlgorithm;
import bcm.core.runner.dtos.ImageBuffer;

@Deprecated
public class ImageEnhancer {

    static {
        System.loadLibrary("bcm-core-wrapper");
    }

    public static native ImageBuffer enhance(ImageBuffer buffer, ImageEnhancerAlgorithm algorithm);
}

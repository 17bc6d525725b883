package bcm.core.finalize.dtos;

import bcm.core.runner.dtos.ImageBuffer;

/**
 * Wraps one finalized ImageBuffer.
 */
public class ImageFinalizerResult {

    public ImageBuffer imageBuffer;

    public ImageFinalizerResult(ImageBuffer imageBuffer) {

        this.imageBuffer = imageBuffer;
    }
}

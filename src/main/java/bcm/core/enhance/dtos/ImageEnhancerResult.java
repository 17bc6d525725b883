package bcm.core.enhance.dtos;

import bcm.core.runner.dtos.ImageBuffer;

/**
 * Deprecated holder that wraps a single enhanced ImageBuffer.
 */
@Deprecated
public class ImageEnhancerResult {

    public ImageBuffer imageBuffer;

    public ImageEnhancerResult(ImageBuffer imageBuffer) {

        this.imageBuffer = imageBuffer;
    }
}

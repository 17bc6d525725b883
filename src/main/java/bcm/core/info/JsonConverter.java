/*
 * Turns pipeline data into JSON strings in native code, with one export per stage: input image,
 * rated boxes, assigned boxes, source image and finger images. Each export takes a timestamp
 * first. The image exports take the same values as the InputImage and SourceImage constructors,
 * with hands and fingers still as raw int indices rather than enums.
 */
package bcm.core.info;

import bcm.core.runner.dtos.AssignedBoundingBox;
import bcm.core.runner.dtos.FingerImage;
import bcm.core.runner.dtos.ImageBuffer;
import bcm.core.runner.dtos.RatedBoundingBox;

public class JsonConverter {

    static {
        System.loadLibrary("bcm-core-wrapper");
    } 

    /**
     * The excluded index arrays are the same raw ordinals that InputImage converts into Hand and
     * Finger values.
     */
    public static native String exportInputImage(long timestamp, ImageBuffer imageBuffer, double dpi, double distance, double angle, int sceneHint, int[] excludedHandIndices, int[] excludedFingerIndices);

    public static native String exportRatedBoundingBoxes(long timestamp, RatedBoundingBox[] ratedBoundingBoxes);

    public static native String exportAssignedBoundingBoxes(long timestamp, AssignedBoundingBox[] assignedBoundingBoxes);

    /**
     * Unlike exportInputImage, this one passes included rather than excluded hand and finger
     * indices, plus input size and scale.
     */
    public static native String exportSourceImage(long timestamp, ImageBuffer imageBuffer, double dpi, double distance, long inputWidth, long inputHeight, double angle, double scale, int sceneHint, int[] includedHandIndices, int[] includedFingerIndices);

    public static native String exportFingerImages(long timestamp, FingerImage[] fingerImages);
}

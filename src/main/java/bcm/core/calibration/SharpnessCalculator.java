/*
 * Asks native code for a single sharpness score of a raw image buffer.
 */
package bcm.core.calibration;

public class SharpnessCalculator {

    static {
        System.loadLibrary("bcm-core-wrapper");
    }

    public static native double calculate(byte[] buffer, int height, int width);
}

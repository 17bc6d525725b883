/*
 * Runs a native ID-card calibration on a raw image byte buffer and returns a
 * CalibrationIdCardResult; calculate takes height before width.
 */
package bcm.core.calibration;

import bcm.core.calibration.dtos.CalibrationIdCardResult;

public class CalibrationIdCard {

    static {
        System.loadLibrary("bcm-core-wrapper");
    }

    public static native CalibrationIdCardResult calculate(byte[] buffer, int height, int width);
}

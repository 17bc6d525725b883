package bcm.core.calibration;

import bcm.core.calibration.dtos.CalibrationQrCodeResult;

public class CalibrationQrCode {

    static {
        System.loadLibrary("bcm-core-wrapper");
    }

    /**
     * Width comes before height here, the reverse of CalibrationIdCard.calculate, so callers must
     * not swap the two.
     */
    public static native CalibrationQrCodeResult calculate(byte[] buffer, int width, int height);
}

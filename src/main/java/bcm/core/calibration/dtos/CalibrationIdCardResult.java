package bcm.core.calibration.dtos;

/**
 * Native-built result of ID-card calibration: detection status, detected corner points and
 * measured dpi.
 */
public class CalibrationIdCardResult {

    public CalibrationIdCardStatus status;
    public NormalizedVertex[] vertices;
    public double dpi;

    public CalibrationIdCardResult(int statusUOrdinal, NormalizedVertex[] vertices, double dpi) {

        // The native status code is used as an enum ordinal, so the constant order must match it:
        // 3 gives FOUND, and anything outside 0..3 throws ArrayIndexOutOfBoundsException.
        this.status = CalibrationIdCardStatus.values()[statusUOrdinal];
        this.vertices = vertices;
        this.dpi = dpi;
    }
}

package bcm.core.calibration.dtos;

/**
 * Native-built result of QR-code calibration: status, corner points, dpi and the measured QR-code
 * width.
 */
public class CalibrationQrCodeResult {

    public CalibrationQrCodeStatus status;
    public NormalizedVertex[] vertices;
    public double dpi;
    public double qrCodeWidth;

    public CalibrationQrCodeResult(int statusUOrdinal, NormalizedVertex[] vertices, double dpi,
            double qrCodeWidth) {

        // Same ordinal mapping as the ID-card result: 0 gives NOT_FOUND, 3 gives FOUND, and
        // out-of-range codes throw.
        this.status = CalibrationQrCodeStatus.values()[statusUOrdinal];
        this.vertices = vertices;
        this.dpi = dpi;
        this.qrCodeWidth = qrCodeWidth;
    }
}

package bcm.core.calibration.dtos;

/**
 * Status codes indexed by ordinal in CalibrationQrCodeResult.
 */
public enum CalibrationQrCodeStatus {

    NOT_FOUND, DEFORMED, INVALID_CODE, FOUND;
}

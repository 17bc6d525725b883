package bcm.core.calibration.dtos;

/**
 * Status codes indexed by ordinal in CalibrationIdCardResult.
 */
public enum CalibrationIdCardStatus {

    NOT_FOUND, DEFORMED, INVALID_CODE, FOUND;
}

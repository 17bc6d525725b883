package app.model;

/**
 * A step of the calibration that a presenter is made for.
 */
public interface CalibrationStep {
}

package app.factory;

import app.model.CalibrationStep;
import app.presenter.Presenter;

/**
 * Interface for a factory that creates a presenter from a calibration step.
 */
public interface PresenterFactory
{
    /**
     * Creates a presenter by using the calibration step provided.
     */
    Presenter createPresenter(CalibrationStep nextStep);
}

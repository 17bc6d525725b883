package app.calibration;

import app.core.Activatable;

/**
 * A "ready check" that tells whether its conditions are fulfilled.
 */
public interface ReadyCheck extends Activatable
{
    /**
     * Returns true once all conditions of this check are fulfilled.
     */
    boolean isReady();
}

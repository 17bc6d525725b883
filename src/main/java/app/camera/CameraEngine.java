package app.camera;

import android.view.View;

import java.util.List;

/**
 * The camera engine behind CameraController.
 */
public interface CameraEngine {

    View getPreviewView();

    void stop();

    /** Applies the calibrated focus lens position. */
    void applyFocusConfig();

    void setTorch(boolean enabled);

    /** Sets the rotation, in degrees, reported with each frame. */
    void setInputRotation(float inputRotation);

    void setFocusDistance(float focusLensPositionAdjustment);

    void setExposureCompensation(boolean autoEnabled, double exposureAdjustmentEV);

    void setFocusMeteringAreas(List meteringAreas, int width, int height);
}

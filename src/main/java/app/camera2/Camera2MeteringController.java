/*
 * Drives Camera2 lens focus, exposure compensation and metering regions by changing the request
 * builder and capture session it shares with a Camera2Controller, and passes camera frames from an
 * ImageReader to a delegate. Each of the three setters takes the controller's cameraLock, changes
 * requestBuilder and re-issues the repeating request on the controller's background handler. The
 * repeating requests set by setExposure and setMeteringAreas carry exposureCallback. That callback
 * records AF and AE state and, once a manual compensation is more than a second old, sets
 * compensation back to zero. flashCallback tracks whether results report torch mode, and
 * onImageAvailable forwards each latest image with the calibration dpi and the configured
 * rotation.
 */
package app.camera2;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Range;
import android.util.Rational;

import logging.Logger;
import bcm.core.runner.dtos.RatedBoundingBox;
import bcm.core.runner.dtos.Rectangle;

import com.t3k.bcm.android.sdk.commons.camera.ICameraDelegate;
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration;
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig;

import java.util.ArrayList;
import java.util.List;

import com.t3k.bcm.android.utils.image.ImageConverter;

public class Camera2MeteringController implements ImageReader.OnImageAvailableListener {
    private Camera2Controller cameraController;

    public interface CameraLock {
    }

    private BcmCameraConfig config;
    private ICameraDelegate delegate;
    private BcmDeviceCalibration calibration;


    private CameraLock lock;



    /**
     * Latest CONTROL_AF_STATE from exposureCallback, null until a result has come in or when a
     * result lacks the key.
     */
    private Integer afState;




    /**
     * Removes pendingRunnable from handler, if a handler is set, and then clears both fields, so a
     * second call has no handler to act on.
     */
    public void cancelPendingReset() {
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        handler = null;
        pendingRunnable = null;
    }

    /**
     * Only stores the collaborators; inputRotation is read from the config once, here, and later
     * config changes do not reach it.
     */
    public Camera2MeteringController(Camera2Controller cameraController,
                              BcmCameraConfig config,
                              ICameraDelegate delegate,
                              BcmDeviceCalibration calibration,
                              CameraLock lock) {
        this.cameraController = cameraController;
        this.config = config;
        this.delegate = delegate;
        this.calibration = calibration;
        this.lock = lock;
        inputRotation = config.imageInputRotation();
    }


    private int frameCount = 0;

    private boolean flag = false;

    /**
     * Written from exposureCallback: true when the last completed result's AE state was anything
     * but SEARCHING, or when that state could not be read.
     */
    private boolean aeSearchDone  = false;
    /**
     * Time in milliseconds of the last setExposure call; 0 means no manual compensation is waiting
     * to be reset.
     */
    private long exposureSetTime = 0;

    private Handler handler = null;
    private Runnable pendingRunnable = null;
    private long timeoutMillis = 3000;

    /**
     * Null until a result reports FLASH_MODE; after that, true only while that mode is TORCH.
     */
    public Boolean torchOn = null;

    private void updateFromResult(CaptureResult result) {
    }

    /**
     * Switches autofocus off and drives the lens to a fixed distance scaled from the minimum focus
     * distance; it does nothing unless the config enables focus lens positioning.
     */
    public void setFocusLensPosition(float focusLensPositionAdjustment) {
        Logger.instance.debug(getClass(),"focusLensPositionAdjustment");
        if (config.focusLensPositionOn()) {
            // The physical camera's characteristics are used when the controller has them, else
            // the logical camera's.
            CameraCharacteristics teleCharacteristics = cameraController.physicalCharacteristics;
            CameraCharacteristics activeCharacteristics = teleCharacteristics != null ? teleCharacteristics : cameraController.characteristics;
            // CALC: from value of closest focal plane, adjust to further focal planes,
            // the lower the value for LENS_FOCUS_DISTANCE the further away... 0.0f being infinity

            Float rangeStart = activeCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            Float rangeEnd = activeCharacteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
            if (rangeStart != null) {
                // The lock is taken before the try, so the finally block only unlocks a lock this
                // thread holds.
                cameraController.cameraLock.lock();
                // Focus distance is set to rangeStart * (1 - adjustment): with a minimum focus
                // distance of 10 and an adjustment of 0.3, lensDistance is 3 and the lens goes to
                // 7; 0 keeps the closest plane and 1 gives 0, which is infinity.
                float lensDistance = rangeStart * focusLensPositionAdjustment;
                try {
                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
                    cameraController.requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, rangeStart - lensDistance);
                    // The repeating request is re-issued only when both builder and session exist,
                    // and here it goes without a capture callback.
                    if (cameraController.requestBuilder != null && cameraController.captureSession != null) {
                        cameraController.captureSession.setRepeatingRequest(cameraController.requestBuilder.build(), null, cameraController.backgroundHandler);
                    }
                } catch (CameraAccessException cae) {
                    Logger.instance.error(cae.getMessage());
                } finally {
                    cameraController.cameraLock.unlock();
                }
            } else {
                // Without a minimum focus distance there is nothing to scale, so the delegate is
                // told instead.
                delegate.cameraProblemCallback("Set focus lens distance is not supported.");
            }
        }
    }

    /**
     * Turns an EV adjustment into a whole number of compensation steps, clamps it to the device
     * range and applies it through the repeating request; isAutoExposure is not read.
     */
    public void setExposure(Boolean isAutoExposure, double exposureAdjustment) {
        if (cameraController.requestBuilder == null || cameraController.captureSession == null || cameraController.characteristics == null) {
            Logger.instance.debug(getClass(),"no camera to adjust exposure for, bailing out");
            return;
        }
        Range<Integer> compensationRange = cameraController.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational compensationStep = cameraController.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        if (compensationRange != null && compensationStep != null) {
            int darkerExposure = compensationRange.getLower();
            int brighterExposure = compensationRange.getUpper();
            // A range of [0, 0] means the device offers no compensation, so nothing is changed.
            if (darkerExposure == 0 && brighterExposure == 0) {
                Logger.instance.debug(getClass(),"exposure range zero, bailing out");
                return;
            } else {
                // convert the EV adjustment into compensation steps, clamped to the supported range
                int targetStepValue = (int) Math.round(exposureAdjustment / compensationStep.doubleValue());
                if (targetStepValue < darkerExposure) {
                    targetStepValue = darkerExposure;
                }
                if (targetStepValue > brighterExposure) {
                    targetStepValue = brighterExposure;
                }
                Logger.instance.debug(getClass(),"setExposure, input: " + exposureAdjustment + ",  range: " + darkerExposure + "(dark) , " + brighterExposure + "(bright), step: " + compensationStep.floatValue() +
                        " => target: " + targetStepValue + ", steps = " + (float) targetStepValue * compensationStep.doubleValue() + " EV");

                try {
                    cameraController.cameraLock.lock();
                    // the capture callback resets to system AE once this is more than a second old
                    exposureSetTime = System.currentTimeMillis();

                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, targetStepValue);
                    // The trigger is put back to IDLE so this repeating request never carries a
                    // START left in the builder.
                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                    // exposureCallback goes with this request so its completed frames can hand
                    // exposure back to the system after the second has passed.
                    cameraController.captureSession.setRepeatingRequest(cameraController.requestBuilder.build(), exposureCallback, cameraController.backgroundHandler);
                } catch (CameraAccessException bad) {
                    Logger.instance.error("Camera exposure configuration failed: " + bad.getMessage());
                } catch (IllegalStateException ill) {
                    Logger.instance.error("Camera exposure configuration failed: " + ill.getMessage());
                } finally {
                    cameraController.cameraLock.unlock();
                }
            }
        } else {
            Logger.instance.debug(getClass(),"exposure keys unsupported, bailing out");
        }
    }

    /**
     * Maps detected bounding boxes from preview pixels to sensor active-array coordinates and sets
     * them as AF, AE and AWB regions, then fires one AE precapture trigger. An empty list or a
     * missing active-array size returns with nothing changed.
     */
    public void setMeteringAreas(List boundaryBoxes, int previewWidth, int previewHeight) {
        Logger.instance.info("Camera2API: setMeteringAreas");
        if (boundaryBoxes.size() == 0) {
            return;
        }
        // MeteringRectangle coordinates are in the active-array coordinate system, so its size is
        // the scale for the normalized values.
        Rect sensorInfo = cameraController.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (sensorInfo == null) {
            return;
        }
        Logger.instance.debug(getClass(),"setMeteringAreas sensor info: " + sensorInfo.width() + "(x), " + sensorInfo.height() + "(y)");

        List<MeteringRectangle> meteringRectangles = new ArrayList<>();
        // Each element must be a RatedBoundingBox, since it is cast to one without a check.
        for (Object box : boundaryBoxes) {
            Rectangle boundaryBox = ((RatedBoundingBox) box).rectangle;

            // Normalize coordinates to preview size
            float x = (float) ((boundaryBox.centerX - boundaryBox.width / 2) / previewWidth);
            float y = (float) ((boundaryBox.centerY - boundaryBox.height / 2) / previewHeight);
            float width = (float) (boundaryBox.width / previewWidth);
            float height = (float) (boundaryBox.height / previewHeight);
            Logger.instance.debug(getClass(),"setMeteringAreas; x:" + x + " y:" + y + " width:" + width + " height:" + height);

            // Only boxes whose top-left corner lies strictly right of and below the preview origin
            // are kept; a box touching the left or top edge is dropped.
            if (x > 0 && y > 0) {
                // Scales the normalized values to the sensor: a normalized x of 0.25 on a
                // 4000-wide active array becomes 1000, cast down to an int below.
                width *= (float) sensorInfo.width();
                height *= (float) sensorInfo.height();
                x *= (float) sensorInfo.width();
                y *= (float) sensorInfo.height();

                // Metering area in sensor coordinates
                int meteringWeight = 999;
                MeteringRectangle meteringRectangle = new MeteringRectangle((int) x, (int) y, (int) width, (int) height, meteringWeight);
                meteringRectangles.add(meteringRectangle);

                Logger.instance.debug(getClass(),"setMeteringAreas; x:" + x + "y:" + y + " width:" + width + " height:" + height);
            }
        }

        // convert List<MeteringRectangle> to MeteringRectangle[]
        MeteringRectangle[] afRegions = new MeteringRectangle[meteringRectangles.size()];
        MeteringRectangle[] aeRegions = new MeteringRectangle[meteringRectangles.size()];
        afRegions = meteringRectangles.toArray(afRegions);
        aeRegions = meteringRectangles.toArray(aeRegions);

        // When every box was filtered out, the builder and session are left as they were.
        if (meteringRectangles.size() != 0) {
            try {
                // The regions go into the shared builder under the lock, as the capture callback
                // also changes and builds it.
                cameraController.cameraLock.lock();
                // Each region type is set only if the device supports at least one region of that
                // kind; otherwise a warning is logged and the others are still applied.
                if (cameraController.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0) {
                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, afRegions);
                } else {
                    Logger.instance.warn(getClass(),"no support for setting focus-area");
                }
                if (cameraController.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) > 0) {
                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, aeRegions);
                } else {
                    Logger.instance.warn(getClass(),"no support for setting exposure-area");
                }
                if (cameraController.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) > 0) {
                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AWB_REGIONS, aeRegions);
                } else {
                    Logger.instance.warn(getClass(),"no support for setting white-balance-area");
                }
                if (cameraController.requestBuilder != null && cameraController.captureSession != null)  {
                    // The repeating request applies the new regions. A single capture then sends
                    // the precapture START trigger once, and the builder goes back to IDLE so the
                    // repeating frames do not restart the precapture sequence.
                    cameraController.captureSession.setRepeatingRequest(cameraController.requestBuilder.build(), exposureCallback, cameraController.backgroundHandler);

                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);

                    cameraController.captureSession.capture(cameraController.requestBuilder.build(), exposureCallback, cameraController.backgroundHandler);

                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                }
            } catch (Exception ex) {
                Logger.instance.error(ex.getMessage());
            } finally {
                cameraController.cameraLock.unlock();
            }
        }
    }

    /**
     * Runs for each frame of the repeating requests set by setExposure and setMeteringAreas, on
     * the controller's background handler.
     */
    public CameraCaptureSession.CaptureCallback exposureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(CameraCaptureSession cameraSession, CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(cameraSession, request, result);
            updateFromResult(result);

            afState = result.get(CaptureResult.CONTROL_AF_STATE);

            try {
                // Unboxing a missing AE state throws NullPointerException, which is handled below
                // by treating the search as finished.
                int exposureState = result.get(CaptureResult.CONTROL_AE_STATE);
                aeSearchDone = exposureState != CaptureResult.CONTROL_AE_STATE_SEARCHING;
            } catch (NullPointerException npe) {
                Logger.instance.error("Read camera AE state failed: " + npe.getMessage());
                aeSearchDone = true;
            }

            // a manual exposure set more than a second ago is handed back to the system AE
            if (exposureSetTime != 0 && (System.currentTimeMillis() - exposureSetTime) > 1000 ) {
                // Sets compensation to 0 and re-issues the repeating request, then clears
                // exposureSetTime so this reset runs once per setExposure call.
                try {
                    cameraController.cameraLock.lock();

                    if (cameraController.requestBuilder == null || cameraController.captureSession == null || cameraController.characteristics == null) {
                        Logger.instance.debug(getClass(), "no camera to adjust exposure for, bailing out");
                        // This return still passes through the finally block, so the lock is
                        // released.
                        return;
                    }

                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 0);

                    cameraController.requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                    cameraController.captureSession.setRepeatingRequest(cameraController.requestBuilder.build(), exposureCallback, cameraController.backgroundHandler);
                    exposureSetTime = 0;
                    Logger.instance.debug(getClass(), "CaptureCallback: onCaptureCompleted reset to system AE");
                } catch (CameraAccessException cae) {
                    Logger.instance.error("Camera configuration for exposure reset failed: " + cae.getMessage());
                } catch (IllegalStateException ise) {
                    Logger.instance.error("Camera configuration for exposure reset failed: " + ise.getMessage());
                } finally {
                    cameraController.cameraLock.unlock();
                }
            }
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession cameraSession, CaptureRequest request, CaptureResult partialResult) {
            updateFromResult(partialResult);
        }

    };

    /**
     * Both the partial and the final result update torchOn, but only when they carry FLASH_MODE; a
     * result without the key leaves the last value.
     */
    public CameraCaptureSession.CaptureCallback flashCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            if (result.get(CaptureResult.FLASH_MODE) != null) {
                torchOn = result.get(CaptureResult.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH;
            }
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            if (partialResult.get(CaptureResult.FLASH_MODE) != null) {
                torchOn = partialResult.get(CaptureResult.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH;
            }
        }
    };

    /**
     * Rotation passed to the delegate with every frame, set from the config in the constructor.
     */
    public float inputRotation;

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        // acquireLatestImage skips older queued images and returns null when none is ready, which
        // is then ignored.
        Image image = imageReader.acquireLatestImage();
        try {
            if (image != null) {
                final int frameWidth = image.getWidth();
                // The reported height is the image height times 3/2: a 1280x720 image is passed as
                // 1280 by 1080.
                final int frameHeight = (image.getHeight() * 3) / 2;

                final double imageDpi = calibration.getDpi();
                try {
                    // Exceptions from conversion or from the delegate are logged, so one bad frame
                    // does not stop later frames.
                    delegate.cameraFrameCallback(ImageConverter.toFrameData(image), frameWidth, frameHeight, imageDpi, 0.0, inputRotation);
                } catch (IllegalStateException illegalState) {
                    Logger.instance.logException("Camera2FrameCallback: onImageAvailable", illegalState);
                } catch (NullPointerException | IllegalArgumentException nll) {
                    Logger.instance.logException("Camera2FrameCallback", nll);
                }
            }
        } finally {
            // Closing in finally hands the buffer back to the reader even when the callback
            // throws, as the reader holds only a limited number of images at once.
            if (image != null)
                image.close();
        }
    }
}

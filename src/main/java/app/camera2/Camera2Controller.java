/*
 * Drives a Camera2 preview into a TextureView and feeds YUV frames to a metering controller. When
 * the view's SurfaceTexture becomes available, initCameraOutputs picks the camera and a preview
 * size, and the view is sized and transformed. About 100 ms later openCamera runs on a fresh
 * background thread; the device's onOpened callback builds the capture session, and the session's
 * onConfigured callback applies fixed 3A settings and reports the start to the delegate. A
 * one-permit semaphore links openCamera, the device callbacks and stop, so stop waits for an open
 * in flight, and cameraLock serialises edits to the shared request builder between setTorch and
 * session setup. Errors are logged and reported through the delegate's problem callback rather
 * than thrown, except an interrupted stop.
 */
package app.camera2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.t3k.bcm.android.sdk.commons.camera.ICameraDelegate;
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration;
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import logging.Logger;
import app.camera.CameraEngine;
import display.DisplayUtils;

public class Camera2Controller implements CameraEngine {

    /**
     * Set by initCameraOutputs; while it is null setTorch does nothing, and openCamera and session
     * creation read its camera ids.
     */
    public CameraSelection.SelectedCamera selectedCamera;
    public CameraManager cameraManager;

    private Camera2MeteringController meteringController;

    protected Context context;

    private ICameraDelegate delegate;
    private BcmDeviceCalibration calibration;

    private Surface previewSurface;

    /**
     * Characteristics of the logical camera id; physicalCharacteristics is non-null only on API
     * 28+ when a physical id was selected and could be read, and it takes precedence when the
     * manual focus distance is looked up.
     */
    CameraCharacteristics characteristics;
    CameraCharacteristics physicalCharacteristics;
    private CameraDevice cameraDevice;
    private HandlerThread handlerThread;
    CameraCaptureSession captureSession;
    /**
     * Collects the capability constants the logical camera reports; a second initCameraOutputs
     * adds no duplicates because it is a set.
     */
    private Set availableCapabilities = new HashSet();
    private Size previewSize;
    /**
     * Shared by the session callback and setTorch: settings written into it, such as the flash
     * mode, stay in every later request built from it, so changes made under cameraLock carry
     * over.
     */
    CaptureRequest.Builder requestBuilder;
    private ImageReader imageReader;
    private CameraPreviewView previewView;
    private BcmCameraConfig cameraConfig;
    /**
     * Handler on the thread created by openCamera; device callbacks, image-available callbacks and
     * repeating-request callbacks run on it, and stop clears it once the thread has ended.
     */
    Handler backgroundHandler;

    /**
     * Held while the request builder is changed and re-submitted, so a torch change and the
     * session's initial configuration cannot interleave their set and build calls.
     */
    ReentrantLock cameraLock = new ReentrantLock();

    /**
     * One permit: openCamera takes it before asking the manager to open, and each device callback
     * gives it back, so the acquire in stop blocks until a pending open has been answered.
     */
    private Semaphore cameraOpenSemaphore = new Semaphore(1);


    /**
     * Callbacks arrive on backgroundHandler because openCamera passes it. onOpened keeps the
     * device and goes straight on to session creation; the permit is released before the session
     * is built, so stop may proceed while that setup runs.
     */
    protected final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback () {
        @Override
        public void onOpened(CameraDevice device) {
            Logger.logger.debug("Camera2API: onOpened");
            cameraOpenSemaphore.release();
            cameraDevice = device;
            createCameraPreviewSession();
        }

        // On disconnect or error, both handled alike, the parameter (which shadows the field) is
        // closed and the field is cleared through the outer this, so a later stop finds no device
        // to close.
        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            cameraOpenSemaphore.release();
            cameraDevice.close();
            Camera2Controller.this.cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            cameraOpenSemaphore.release();
            cameraDevice.close();
            Camera2Controller.this.cameraDevice = null;
        }
    };

    /**
     * The camera is not opened here; opening starts only from the surface texture callback, so the
     * preview view must reach a window before anything happens.
     */
    public Camera2Controller(Context context, ICameraDelegate delegate, BcmDeviceCalibration calibration, BcmCameraConfig cameraConfig, Camera2MeteringController.CameraLock lock){
        this.context = context;
        this.delegate = delegate;
        this.calibration = calibration;
        this.cameraConfig = cameraConfig;
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.previewView = new CameraPreviewView(context, cameraConfig);
        this.meteringController = new Camera2MeteringController(this, cameraConfig, delegate, calibration, lock);

        this.previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Logger.logger.debug("Camera2API: onSurfaceTextureAvailable");
                // Output setup must come before the transform, because updatePreviewTransform
                // reads previewSize.
                initCameraOutputs();
                // A camera whose outputs could not be set up was reported to the delegate and is not opened.
                if (previewSize == null) return;
                // The no-argument Handler below posts openCamera back onto the thread delivering
                // this callback, after 100 ms.
                updatePreviewTransform();

                // Open the camera after a short delay
                new Handler().postDelayed(() -> openCameraAfterDelay(), 100);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                Logger.logger.debug("Camera2API: onSurfaceTextureSizeChanged");
                // Only the transform is recomputed on resize; previewSize and the camera session
                // stay as they are.
                updatePreviewTransform();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Logger.logger.debug("Camera2API: onSurfaceTextureDestroyed");
                // Returning true lets the TextureView release the SurfaceTexture itself; the
                // camera is not stopped here, so stop must be called separately.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }

            private void openCameraAfterDelay(){
                openCamera();
            }
        });
    }

    /**
     * Picks the output size whose height is nearest the requested height, first considering only
     * sizes whose width/height ratio is within 0.2 of width/height. Example with 1920,1080: the
     * target ratio is 1.78, so 1920x1080 (height gap 0) beats 1280x720 (gap 360), while 1440x1080
     * (ratio 1.33) is skipped. If no size passes the ratio test, the nearest height wins
     * regardless of ratio; ties keep the earlier size, and a null array gives null.
     */
    private Size chooseOptimalSize(Size[] outputSizes, int width, int height) {
        double preferredRatio = width/(double)height;
        Size currentOptimalSize = null;
        // Despite its name this holds the height gap of the best size found so far.
        double currentOptimalWidthDiff = Double.MAX_VALUE;

        if(outputSizes == null)
            return null;

        for (Size currentSize : outputSizes) {
            double currentRatio = (double)currentSize.getWidth()/currentSize.getHeight();

            // Skip sizes whose aspect ratio is too far from the requested one
            if (Math.abs(currentRatio - preferredRatio) > 0.2)
                continue;

            if (Math.abs(currentSize.getHeight() - height) < currentOptimalWidthDiff) {
                currentOptimalSize = currentSize;
                currentOptimalWidthDiff = Math.abs(currentSize.getHeight() - height);
            }
        }

        if(currentOptimalSize == null) {
            currentOptimalWidthDiff = Double.MAX_VALUE;
            for (Size currentSize : outputSizes) {
                if (Math.abs(currentSize.getHeight() - height) < currentOptimalWidthDiff) {
                    currentOptimalSize = currentSize;
                    currentOptimalWidthDiff = Math.abs(currentSize.getHeight() - height);
                }
            }
        }

        return currentOptimalSize;
    }

    /**
     * Builds the TextureView matrix from the display rotation. At 90 or 270 degrees a buffer
     * rectangle with previewSize width and height swapped, centred on the view, is fitted to the
     * view, then scaled uniformly about the centre by the smaller of the two computed factors;
     * otherwise only the rotation by the negative display rotation is applied. Needs previewSize
     * and a laid-out view, since it reads both sizes.
     */
    private void updatePreviewTransform() {
        int rotation = DisplayUtils.getRotationDegrees(context);
        Matrix matrix = new Matrix();

        float centerX = previewView.getWidth() / 2f;
        float centerY = previewView.getHeight() / 2f;

        if (rotation == 90 || rotation == 270) {
            RectF viewRect = new RectF(0, 0, previewView.getWidth(), previewView.getHeight());
            RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            float scale = Math.min(
                    (float) previewView.getWidth() / previewSize.getHeight(),
                    (float) previewView.getHeight() / previewSize.getHeight()
            );
            matrix.postScale(scale, scale, centerX, centerY);
        }

        // Rotate against the display rotation
        matrix.postRotate(-rotation, centerX, centerY);
        previewView.setTransform(matrix);
        previewView.requestLayout();
    }

    @Override
    public View getPreviewView() {
        Logger.logger.debug("Camera2API: getPreviewView");
        return previewView;
    }

    /**
     * Order: turn the torch off while the session still exists, wait out any pending open, close
     * the session, then the device, then the reader and the preview surface. The background thread
     * stops last, so queued callbacks still have a handler.
     */
    @Override
    public void stop() {
        Logger.logger.info(getClass(), "Camera2API: stop");

        boolean openLocked = false;
        try {
            // The torch goes off first because setTorch needs the session and builder that are
            // cleared below.
            setTorch(false);
            meteringController.cancelPendingReset();

            // Blocks until any open in flight has reached a device callback, so the fields are not
            // cleared while the manager is still opening.
            cameraOpenSemaphore.acquire();
            openLocked = true;

            if (null != this.captureSession) {
                this.captureSession.close();
                this.captureSession = null;
            }
            if (null != this.cameraDevice) {
                this.cameraDevice.close();
                this.cameraDevice = null;
            }
            if (null != this.imageReader) {
                this.imageReader.close();
                this.imageReader = null;
            }
            if (null != this.previewSurface) {
                this.previewSurface.release();
                this.previewSurface = null;
            }
        } catch (InterruptedException e) {
            Logger.logger.error(e.getMessage());
            // An interrupted wait is rethrown as a RuntimeException; the finally block still runs
            // but has no permit to return.
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            // Only a permit that was taken is given back.
            if (openLocked) {
                cameraOpenSemaphore.release();
            }
        }

        // quitSafely lets messages already due be handled, and join waits for the thread to end;
        // if the join is interrupted, the thread and handler fields are kept.
        if(this.handlerThread != null) {
            this.handlerThread.quitSafely();
            try {
                this.handlerThread.join();
                this.handlerThread = null;
                this.backgroundHandler = null;
            } catch (InterruptedException e) {
                Logger.logger.error(e.getMessage());
            }
        }
    }

    @Override
    public void applyFocusConfig() {
        // Applies the calibration's focus lens position factor through the metering controller,
        // the same path setFocusDistance takes with a caller-supplied value.
        this.meteringController.setFocusLensPosition(this.calibration.getFocusLensPositionFactor());
    }

    @Override
    public void setTorch(boolean enabled) {
        // Does nothing until a camera has been selected, and changes nothing while the builder or
        // session is missing. The flash mode is written into the shared builder and re-submitted
        // as the repeating request with the metering controller's flash callback, so later
        // requests built from that builder keep it. Access and null errors are only logged.
        Logger.logger.debug("Camera2API: setTorch");
        if(this.selectedCamera == null)
            return;

        try {
            cameraLock.lock();
            if(this.requestBuilder != null && this.captureSession != null) {
                this.requestBuilder.set(CaptureRequest.FLASH_MODE, enabled ? CameraMetadata.FLASH_MODE_TORCH : CameraMetadata.FLASH_MODE_OFF);
                this.captureSession.setRepeatingRequest(this.requestBuilder.build(), meteringController.flashCallback, backgroundHandler);
            }
        } catch (CameraAccessException | NullPointerException e) {
            Logger.logger.error("Camera configuration for torch failed: " + e.getMessage());
        } finally {
            // The lock is released only if this thread actually took it.
            if (cameraLock.isHeldByCurrentThread()) {
                cameraLock.unlock();
            }
        }
    }

    @Override
    public void setInputRotation(float inputRotation) {
        meteringController.inputRotation = inputRotation;
    }

    @Override
    public void setFocusDistance(float focusLensPositionAdjustment) {
        meteringController.setFocusLensPosition(focusLensPositionAdjustment);
    }

    @Override
    public void setExposureCompensation(boolean autoEnabled, double exposureAdjustmentEV) {
        Logger.logger.info(getClass(), "exposureAdjustmentEV: " + autoEnabled + ", " + exposureAdjustmentEV);
        meteringController.setExposure(autoEnabled, exposureAdjustmentEV);
    }

    @Override
    public void setFocusMeteringAreas(List meteringAreas, int width, int height) {
        Logger.logger.info(getClass(), "setFocusMeteringAreas");
        meteringController.setMeteringAreas(meteringAreas, width, height);
    }

    /**
     * ==========
     * HELP METHODS
     * ==========
     */

    protected void createCameraPreviewSession() {
        // Called from onOpened on the background thread, with cameraDevice, previewSize,
        // selectedCamera and the preview texture already set. Creates a YUV reader and a Surface
        // over the view's texture, both at previewSize, adds both as targets of a preview request,
        // and creates a session whose outputs are exactly those two surfaces; the session callback
        // then finishes configuration.
        Logger.logger.info(getClass(),"Camera2API: createCameraPreviewSession");

        // An earlier session is closed first, so a repeated open does not leave two sessions.
        if (null != this.captureSession) {
            this.captureSession.close();
            this.captureSession = null;
        }

        try {
            // The reader holds at most two frames; the metering controller receives its
            // image-available callback on the background thread.
            this.imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            this.imageReader.setOnImageAvailableListener(meteringController, backgroundHandler);

            SurfaceTexture texture = previewView.getSurfaceTexture();
            // Setting the buffer size before wrapping the texture makes the preview stream the
            // same size as the reader stream.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            this.previewSurface = new Surface(texture);
            this.requestBuilder = this.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            this.requestBuilder.addTarget(this.imageReader.getSurface());
            this.requestBuilder.addTarget(this.previewSurface);

            CameraCaptureSession.StateCallback callback = new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    // A configuration failure is only reported; nothing is retried, and the reader
                    // and surface stay allocated until stop.
                    Logger.logger.error("Camera2API: capture session configuration failed");
                    delegate.cameraProblemCallback("Camera configuration failed.");
                }

                @Override
                public void onConfigured(CameraCaptureSession session) {
                    Logger.logger.info(getClass(), "Camera2API: createCaptureSession");
                    // A device cleared by stop or a disconnect means the new session is neither
                    // kept nor used.
                    if (null == cameraDevice)
                        return;
                    captureSession = session;

                    try {
                        cameraLock.lock();
                        // The first repeating request carries the template defaults and no
                        // callback, so frames start flowing before the explicit settings below are
                        // applied and re-submitted with the exposure callback.
                        session.setRepeatingRequest(requestBuilder.build(), null, backgroundHandler);

                        // These overwrite template values in the builder, including zero exposure
                        // compensation, continuous-picture autofocus, and stabilization and
                        // distortion correction off; none of them reaches the camera until the
                        // re-submission below.
                        requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
                        requestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);

                        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);
                        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                        requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 0);
                        requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, 0);

                        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        requestBuilder.set(CaptureRequest.CONTROL_CAPTURE_INTENT, CaptureRequest.CONTROL_CAPTURE_INTENT_VIDEO_SNAPSHOT);
                        requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
                        requestBuilder.set(CaptureRequest.DISTORTION_CORRECTION_MODE, CameraMetadata.DISTORTION_CORRECTION_MODE_OFF);


                        // With a fixed focus configured, autofocus is switched off and the lens is
                        // set to the minimum focus distance value; Camera2 gives this in diopters,
                        // so it is the closest focus the lens supports. If that characteristic is
                        // missing, the delegate is told and the continuous autofocus set above
                        // stays.
                        if (cameraConfig.focusLensPositionOn()) {
                            CameraCharacteristics chars = physicalCharacteristics != null
                                    ? physicalCharacteristics
                                    : characteristics;
                            Float min = chars.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
                            Float focalFar = chars.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
                            if (min != null) {
                                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
                                requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, min - 0.0f);
                            } else {
                                delegate.cameraProblemCallback("Set focus lens distance is not supported.");
                            }
                        } else {
                            requestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                            requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        }

                        session.setRepeatingRequest(requestBuilder.build(), meteringController.exposureCallback, backgroundHandler);

                    } catch (CameraAccessException e) {
                        // An access error is only logged; the lock is still released, and the
                        // start callback below still runs.
                        Logger.logger.error("Camera configuration failed: " + e.getMessage());
                    } finally {
                        cameraLock.unlock();
                    }

                    // The start is reported with the previewSize dimensions even when the settings
                    // could not be submitted.
                    delegate.cameraStartedCallback(calibration, previewSize.getWidth(), previewSize.getHeight());
                }
            };

            // On API 28+, bind the session outputs to the selected physical camera
            String physId = selectedCamera.getPhysicalCameraId();
            // On the physical path both surfaces are wrapped in OutputConfigurations tied to the
            // physical id, and the session callback runs on the main executor. Otherwise the
            // surfaces are passed directly, and with a null handler the callback uses the current
            // thread's looper, which here is the background thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && physId != null) {
                Logger.logger.info(getClass(), "Camera2API: locking to physical camera " + physId);
                OutputConfiguration outImgReader = new OutputConfiguration(this.imageReader.getSurface());
                outImgReader.setPhysicalCameraId(physId);
                OutputConfiguration outPreview = new OutputConfiguration(this.previewSurface);
                outPreview.setPhysicalCameraId(physId);
                List<OutputConfiguration> outputs = new ArrayList<>();
                outputs.add(outImgReader);
                outputs.add(outPreview);
                SessionConfigCompat.prepare();
                this.cameraDevice.createCaptureSession(
                    SessionConfigFactory.createSessionConfiguration(
                        SessionConfiguration.SESSION_REGULAR, outputs,
                        context.getMainExecutor(), callback));
            } else {
                List<Surface> outputs = new ArrayList<>();
                outputs.add(this.imageReader.getSurface());
                outputs.add(this.previewSurface);
                this.cameraDevice.createCaptureSession(outputs, callback, null);
            }
        }
        catch (Exception e) {
            // Any setup error is logged and reported to the delegate.
            Logger.logger.error(e.getMessage());
            delegate.cameraProblemCallback("Camera configuration failed.");
        }
    }

    protected void initCameraOutputs() {
        // Runs from the texture-available callback before the camera is opened. Chooses a camera,
        // reads its characteristics, sets previewSize from the YUV output sizes and sizes the
        // preview view to match. A missing camera, characteristic or size surfaces as a
        // NullPointerException or CameraAccessException and is reported as no suitable camera,
        // possibly leaving previewSize null, which the caller checks.
        Logger.logger.info(getClass(),"Camera2API: initCameraOutputs");
        try {
            this.selectedCamera = CameraSelection.CameraFinder.selectCamera(this.cameraManager, this.cameraConfig);
            Logger.logger.info(getClass(),"Camera2API: used Camera " + this.selectedCamera);
            this.characteristics = this.cameraManager.getCameraCharacteristics(this.selectedCamera.getCameraId());

            // On API 28+, also read the characteristics of the physical camera
            String physId = this.selectedCamera.getPhysicalCameraId();
            if (physId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // If the physical id cannot be read, a warning is logged and the focus lookup
                    // falls back to the logical characteristics.
                    this.physicalCharacteristics = this.cameraManager.getCameraCharacteristics(physId);
                } catch (CameraAccessException | IllegalArgumentException e) {
                    Logger.logger.warn("Camera2API: failed to read physical camera characteristics for " + physId + ": " + e.getMessage());
                    this.physicalCharacteristics = null;
                }
            } else {
                this.physicalCharacteristics = null;
            }

            for (int cap : this.characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)) {
                this.availableCapabilities.add(cap);
            }

            StreamConfigurationMap streamMap = this.characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            // The target is 1920x1080 unless frameResolution is WQ_HD (2560x1440) or _4K
            // (4096x2160); any other value keeps the default.
            int width  = 1920;
            int height = 1080;

            switch(this.cameraConfig.frameResolution()){
                case WQ_HD:
                    width  = 2560;
                    height = 1440;
                    break;
                case _4K:
                    width  = 4096;
                    height = 2160;
                    break;
            }

            int sensorOrientation = this.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // For a sensor orientation other than 0 or 180 the landscape target is passed as is,
            // e.g. 1920,1080 with ratio 1.78; at 0 or 180 width and height are swapped, so
            // 1080,1920 seeks portrait sizes.
            if (sensorOrientation != 0 && sensorOrientation != 180) {
                this.previewSize = this.chooseOptimalSize(
                        streamMap.getOutputSizes(ImageFormat.YUV_420_888),
                        width,
                        height);
            } else {
                this.previewSize = this.chooseOptimalSize(
                        streamMap.getOutputSizes(ImageFormat.YUV_420_888),
                        height,
                        width);
            }

            Logger.logger.info(getClass(), "Camera2API: getOutputSizes,"+ Arrays.toString(streamMap.getOutputSizes(ImageFormat.YUV_420_888)));

            // The view is sized from previewSize so it covers the screen at the stream's aspect
            // ratio.
            this.previewView.setSurfaceViewSize(previewSize.getWidth(), previewSize.getHeight());
            Logger.logger.info(getClass(), "Camera2API: previewSize,"+ previewSize.getWidth() + ","+previewSize.getHeight());

        } catch (CameraAccessException e) {
            Logger.logger.error(e.getMessage());
            delegate.cameraProblemCallback("No suitable camera found.");
        } catch (NullPointerException e) {
            Logger.logger.error(e.getMessage());
            delegate.cameraProblemCallback("No suitable camera found.");
        }
    }

    protected void openCamera() {
        // Each call starts a new handler thread; stop ends the thread of the latest call. The
        // permit wait is bounded at 2500 ms, and on timeout the delegate is told and the camera is
        // not opened. The permit is returned by a device callback, not here, and an access error
        // is only logged.
        this.handlerThread = new HandlerThread("Camera2API");
        this.handlerThread.start();

        this.backgroundHandler = new Handler(this.handlerThread.getLooper());
        try {
            if (!cameraOpenSemaphore.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                this.delegate.cameraProblemCallback("Score out waiting to lock camera opening.");
                return;
            }
            this.cameraManager.openCamera(this.selectedCamera.getCameraId(), this.deviceStateCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            Logger.logger.error(e.getMessage());
        } catch (InterruptedException e) {
            this.delegate.cameraProblemCallback("Interrupted while trying to lock camera opening.");
        }
    }
}

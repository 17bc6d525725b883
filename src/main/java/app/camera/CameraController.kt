/*
 * Wraps a camera engine that exists only after a successful initialize and before release, and
 * forwards focus, torch, rotation and preview calls to it. Each brightness reading feeds an
 * exposure model, whose adjustment goes to the engine, and also restarts a 1.3 s timer on the main
 * thread. If readings stop, the timer sends -1.0 to the model and the engine instead. A static
 * check reports camera support without needing an engine.
 */
package app.camera

import logging.Logger
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import app.camera2.CameraSelection
import com.t3k.bcm.android.sdk.commons.camera.ICameraDelegate
import com.t3k.bcm.android.sdk.integration.BcmCompatibility
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig
import app.camera2.Camera2Controller
import exposure.ExposureModel

class CameraController(
  private val context: Context,
  private val cameraConfig: BcmCameraConfig,
  private val cameraDelegate: ICameraDelegate,
  private val deviceCalibrationData: BcmDeviceCalibration
) {
  /**
   * Null until initialize succeeds and again after release; every forwarding method uses a safe
   * call, so calls made then are dropped.
   */
  private var engine: CameraEngine? = null
  /**
   * Created on the first brightness reading and reused after that; only touched on the main thread
   * through postExposureUpdate.
   */
  private var exposureTimer: CountDownTimer? = null
  /**
   * Holds the last requested torch state even when no engine existed to apply it, so isFlashOn
   * reports the request, not the engine.
   */
  @Volatile
  private var flashOn: Boolean = false
  private var exposureModel: ExposureModel? = ExposureModel(ExposureModel.ExposureConfig(0.0, 2.0, 0.0))

  fun updateBoundingBoxes(ratedBoundingBoxList: List<*>, exposureWidth: Int, exposureHeight: Int) {
    engine?.setFocusMeteringAreas(ratedBoundingBoxList, exposureWidth, exposureHeight)
  }

  fun setFlash(state: Boolean) {
    Logger.log(javaClass, "setFlash")
    flashOn = state
    engine?.setTorch(state)
  }

  /**
   * Returns false and leaves the engine null when the package manager reports no camera of any
   * kind.
   */
  fun initialize(): Boolean {
    Logger.log(javaClass, "init")
    if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
      return false
    }
    engine = Camera2Controller(context, cameraDelegate, deviceCalibrationData, cameraConfig, CameraEventListener(this))
    return true
  }

  fun isFlashOn(): Boolean = flashOn

  fun setImageRotation(degrees: Float) {
    Logger.log(javaClass, "setImageInputRotation")
    engine?.setInputRotation(degrees)
  }

  fun getPreviewView(): View? {
    Logger.log(javaClass, "previewView")
    return engine?.getPreviewView()
  }

  fun adjustFocusPoint(value: Float) {
    Logger.log(javaClass, "focusPointAdjustment: $value")
    engine?.setFocusDistance(value)
  }

  fun resetFocusAdjustment() {
    Logger.log(javaClass, "setDefaultFocusLensPositionAdjustment")
    engine?.applyFocusConfig()
  }

  /**
   * Restarts the timeout before computing, so readings arriving within 1.3 s of each other keep
   * the timer from firing; brightness is divided by 255, so 127.5 becomes 0.5, and the time is
   * passed in whole seconds.
   */
  fun adjustExposure(currentBrightness: Double) {
    Logger.log(javaClass, "currentBrightness: $currentBrightness")
    postExposureUpdate()
    exposureModel?.let { model ->
      val exposureAdjustment = model.calculateAdjustment(0.27450980392156865, currentBrightness / 255, System.currentTimeMillis() / 1000)
      Logger.log(javaClass, "exposureAdjustment: $exposureAdjustment")
      engine?.setExposureCompensation(model.isEnabled(), exposureAdjustment)
    }
  }

  fun release() {
    engine?.stop()
    engine = null
  }

  private fun postExposureUpdate() {
    // CountDownTimer needs a looper thread, and posting here keeps its creation, cancel and
    // restart on the main thread whatever thread calls adjustExposure.
    Handler(Looper.getMainLooper()).post { updateExposureTimer(this) }
  }

  // Runs out when no brightness update restarted it for 1.3 s, then passes -1.0 to the model and the engine.
  class ExposureTimer(private val controller: CameraController) : CountDownTimer(1300, 100) {
    override fun onFinish() {
      controller.exposureModel?.let { model ->
        model.updateBrightness(-1.0)
        controller.engine?.setExposureCompensation(model.isEnabled(), -1.0)
      }
    }

    override fun onTick(millisUntilFinished: Long) {}
  }

  companion object {
    /**
     * Returns LIMITED when camera selection rejects the config, otherwise the level of the camera
     * chosen for it.
     */
    @Throws(CameraAccessException::class)
    fun getCompatibilityLevel(context: Context, cameraConfig: BcmCameraConfig): BcmCompatibility.CompatibilityLevel {
      if (!CameraSelection.isSupported(context, cameraConfig)) {
        return BcmCompatibility.CompatibilityLevel.LIMITED
      }
      val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
      return CameraSelection.selectCamera(cameraManager, cameraConfig).compatibilityLevel()
    }

    private fun updateExposureTimer(controller: CameraController) {
      val timer = controller.exposureTimer
      if (timer == null) {
        controller.exposureTimer = ExposureTimer(controller).start()
      } else {
        // Cancel then start restarts the same timer from the full 1.3 s instead of running a
        // second countdown.
        timer.cancel()
        controller.exposureTimer?.start()
      }
    }
  }
}

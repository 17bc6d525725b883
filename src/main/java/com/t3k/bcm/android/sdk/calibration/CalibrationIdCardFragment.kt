/*
 * Drives a two-step automatic camera calibration against an ID card and reports the chosen lens
 * focus factor and DPI to an IBcmCalibrationDelegate. onStart builds the CameraController and
 * wires the UI, and onResume checks the camera permission, resets the per-run state and
 * initializes the camera, whose frames reach the delegate object from cameraDelegate. Tapping the
 * start button switches to FOCUS_DISTANCE, where a CountDownTimer steps the lens forward while
 * each frame's sharpness is measured on a worker thread. The sharpest lens position is then
 * applied, and after a one-second Timer the state becomes DPI_CALCULATION, where frames are
 * measured with CalibrationIdCard until five positive DPI values are collected and their mean is
 * reported through calibrationDone. The frameInProgress flag keeps at most one frame in
 * processing, while the counters and the list below are shared between that worker thread, the
 * timers and the UI thread.
 */
package com.t3k.bcm.android.sdk.calibration

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import bcm.core.calibration.CalibrationIdCard
import bcm.core.calibration.SharpnessCalculator
import app.camera.CameraController
import com.t3k.bcm.android.sdk.R
import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper
import com.t3k.bcm.android.sdk.commons.camera.ICameraDelegate
import com.t3k.bcm.android.sdk.integration.calibration.IBcmCalibrationDelegate
import com.t3k.bcm.android.sdk.integration.calibration.IBcmTouchEvent
import com.t3k.bcm.android.sdk.integration.calibration.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.calibration.views.BcmCalibrationIdCardFragment
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding
import app.binding.FragmentCalibrationIdCardBinding
import dialogs.ConfirmDialog
import com.t3k.bcm.android.utils.ui.dialogs.PermissionDialog
import dialogs.ResultDialog
import display.DisplayUtils
import logging.Logger
import numbers.DecimalRounder
import numbers.StatisticsHelper
import ui.BrandingDialog
import ui.IdCardTrackingView
import ui.ViewFinderView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlin.math.roundToInt

/**
 * Also implements IBcmTouchEvent, whose onTouchEvent consumes every event without acting on it.
 */
open class CalibrationIdCardFragment : Fragment(), IBcmTouchEvent {

  /**
   * Calibration phase read by processFrame on each frame: NOT_STARTED until the start button is
   * tapped, FOCUS_DISTANCE during the lens sweep, DPI_CALCULATION once DpiCalculationTask runs. In
   * NOT_STARTED a frame only clears the busy flag.
   */
  private enum class AutoState {
    NOT_STARTED,
    FOCUS_DISTANCE,
    DPI_CALCULATION
  }

  private var _binding: FragmentCalibrationIdCardBinding? = null

  internal lateinit var calibrationDelegate: IBcmCalibrationDelegate

  // This property is only valid between onCreateView and
  // onDestroy.
  private val binding get() = _binding

  /**
   * Set by cameraFrameCallback before a worker thread is spawned and cleared at the end of
   * processFrame; frames arriving while it is set are dropped, so at most one processFrame runs at
   * a time.
   */
  private var frameInProgress = AtomicBoolean(false)

  /**
   * Frame size from cameraStartedCallback, shown only in the result dialog.
   */
  private var frameWidth = 0
  private var frameHeight = 0
  private var idCardTrackingView: IdCardTrackingView? = null

  private lateinit var deviceCalibrationData: BcmDeviceCalibration
  private var viewFinderView: ViewFinderView? = null

  private lateinit var camera: CameraController

  private val permissionDialog = PermissionDialog()
  private lateinit var branding: BcmBranding
  private lateinit var scanConfig: BcmScanConfig

  private var focusPointAutoCountDownTimer: CountDownTimer? = null
  /**
   * Pair of (lens factor, sharpness) for the sharpest frame seen while the focus timer runs; its
   * first value becomes the chosen focus point. Starting at (0, 0) means a sweep that never sees
   * positive sharpness ends with factor 0.
   */
  private var cameraLensPositionMaxSharpness = Pair(0f, 0f)

  /**
   * Highest sharpness seen so far, and below it the number of frames since it last rose; after
   * FOCUS_POINT_MAX_COUNT frames without a new maximum, a lower reading ends the sweep early.
   */
  private var maxSharpnessValue = 0.0
  private var cameraLensPositionFactor = 0f
  private var maxSharpnessNotReachedCounter = 0
  /**
   * Positive DPI readings gathered in DPI_CALCULATION; reaching AUTO_DPI_LIST_LENGTH entries
   * triggers calibrationDone.
   */
  private var calculatedDpiList = ArrayList<Double>()
  private var currentAutoState = AutoState.NOT_STARTED

  private lateinit var cameraCallback: ICameraDelegate

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both arguments must be present, as newInstance stores them; a missing one makes the non-null
    // cast throw.
    branding = arguments?.getSerializable(BRANDING) as BcmBranding
    scanConfig = arguments?.getSerializable(SCAN_CONFIG) as BcmScanConfig

    // block screen lock when active.
    activity?.apply {
      window?.apply {
        addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentCalibrationIdCardBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroy() {
    super.onDestroy()
    Logger.log(this::class.java, "onDestroy")
    _binding = null
  }

  override fun onPause() {
    // The camera and the focus timer are released here; the camera is initialized again in
    // onResume, and clearing the timer field lets startAutomaticCalibration begin a new sweep.
    camera.release()
    focusPointAutoCountDownTimer?.cancel()
    focusPointAutoCountDownTimer = null
    super.onPause()
    Logger.log(this::class.java, "onPause")
    binding?.cameraPreview?.removeAllViews()
    binding?.calibrationPreview?.removeAllViews()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    if (requestCode == PERMISSIONS_REQUEST_MANDATORY) {
      if (grantResults.isEmpty()) {
        return  // request canceled.
      }
      // Only the first result is checked, since this request asks for the camera alone.
      if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
        showSecondPermissionRequestMandatory(requestCode, permissions[0])
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  override fun onResume() {
    super.onResume()
    viewFinderView?.setOnReadyCallback { }
    if (requireContext().checkSelfPermission(
        Manifest.permission.CAMERA
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      // Per-run state is reset on every resume, so a calibration interrupted by onPause starts
      // again from lens factor 0 with no stale maxima or DPI readings.
      binding?.btnCalibrate?.isEnabled = true
      binding?.flashSwitch?.isChecked = scanConfig.cameraConfig().isTorchInitiallyOn()
      calculatedDpiList = ArrayList()
      cameraLensPositionMaxSharpness = Pair(0f, 0f)
      cameraLensPositionFactor = 0f
      maxSharpnessValue = 0.0
      maxSharpnessNotReachedCounter = 0
      frameInProgress.set(false)
      initScanService()
    } else {
      // Without the camera permission nothing is initialized; the answer comes back through
      // onRequestPermissionsResult.
      requestRunTimePermissions(
        arrayOf(Manifest.permission.CAMERA),
        PERMISSIONS_REQUEST_MANDATORY
      )
    }
  }

  override fun onStart() {
    super.onStart()

    binding?.topBarIcon?.visibility = View.INVISIBLE
    if (scanConfig.isIntroScreenOn()) {
      activity?.runOnUiThread { BrandingDialog().show(requireActivity(), branding) }
    }

    // The seek bar is disabled, so the lens factor moves only through updateFocusLensPosition.
    binding?.focusPointSeekBar?.isEnabled = false
    binding?.statistics?.visibility =
      if (scanConfig.scanViewDebugModeIsOn()) View.VISIBLE else View.INVISIBLE

    customizeActionBar()
    initCameraFocusPointSeekBar()
    initStartButton()
    initViewFinder()
    // Control the flash switch
    binding?.flashSwitch?.setOnCheckedChangeListener { _, isChecked -> camera.setFlash(isChecked) }

    // The camera is created here, before onResume, which calls camera.initialize and depends on
    // this lateinit being set.
    deviceCalibrationData =
      DeviceCalibrationDataMapper.getDevicePreCalibrationData(scanConfig.cameraConfig().frameResolution(), 0f, 0f)
    cameraCallback = cameraDelegate()
    camera = CameraController(requireActivity(),
      scanConfig.cameraConfig(),
      cameraCallback,
      deviceCalibrationData)
  }

  private fun customizeActionBar() {
    context?.let {
      binding?.topBarIcon?.setImageDrawable(
        resources.getDrawable(
          R.drawable.bcm_scan_logo,
          null
        )
      )
    }
    // The top bar is made square with a side of 40% of the display height in either orientation,
    // e.g. a display 2000 px high gives 800 px.
    val viewWidth =
      if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        (DisplayUtils.getDisplayHeight(context) * 0.40f).roundToInt()
      } else {
        (DisplayUtils.getDisplayHeight(context) * 0.40f).roundToInt()
      }

    binding?.topBar?.apply {
      layoutParams.width = viewWidth
      layoutParams.height = viewWidth
    }
  }

  /**
   * To customize the camera focus point seek bar
   */
  private fun initCameraFocusPointSeekBar() {
    // Progress is the factor in whole percent, e.g. factor 0.3 gives progress 30.
    binding?.focusPointSeekBar?.progress = (cameraLensPositionFactor * 100).toInt()
    binding?.focusPointText?.text = cameraLensPositionFactor.toString()

    binding?.focusPointSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      // This also fires for the setProgress call in updateFocusLensPosition, so the factor is
      // re-derived from the whole-percent progress, e.g. progress 18 gives 0.18.
      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        cameraLensPositionFactor = progress.toFloat() / 100
        binding?.focusPointText?.text = cameraLensPositionFactor.toString()
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Not implemented for now
      }

      // The camera only receives the factor when a drag ends, not on every progress step.
      override fun onStopTrackingTouch(seekBar: SeekBar) {
        camera.adjustFocusPoint(cameraLensPositionFactor)
      }
    })
  }

  private fun initScanService() {
    binding?.cameraPreview?.removeAllViews()
    binding?.calibrationPreview?.removeAllViews()
    // If initialize fails, the delegate gets an unrecoverable CAMERA_PROBLEM and no preview is
    // added.
    if (camera.initialize()) {
      binding?.cameraPreview?.addView(camera.getPreviewView())
      camera.getPreviewView()?.requestLayout()
      binding?.cameraPreview?.requestLayout()
      binding?.calibrationPreview?.requestLayout()
    } else {
      calibrationDelegate.unrecoverableError(
        IBcmCalibrationDelegate.CalibrationError.CAMERA_PROBLEM,
        "There is no camera available."
      )
    }
  }

  private fun initStartButton() {
    // Initialise start button
    binding?.btnCalibrate?.setOnClickListener {
      // Disabled before starting, so repeated taps cannot begin a second run; onResume enables it
      // again.
      binding?.btnCalibrate?.isEnabled = false
      if (activity != null) {
        currentAutoState = AutoState.FOCUS_DISTANCE
        startAutomaticCalibration()
      }
    }
  }

  private fun initViewFinder() {
    // Posted so it runs after layout, when scanOverlay has its measured width and height.
    binding?.scanOverlay?.post {
      binding?.let { binding ->
        binding.scanOverlay.let { scanOverlay ->
          var size = scanOverlay.width * 0.9f
          var x = (scanOverlay.width / 2).toFloat() - size / 2
          var y = (scanOverlay.height / 2).toFloat() - size / 2

          // rotation in degrees; sideways at 90 and 270
          when (DisplayUtils.getRotation(context)) {
            90, 270 -> {
              size = scanOverlay.height * 0.9f
              x = (scanOverlay.width / 2).toFloat() - size / 2
              y = (scanOverlay.height / 2).toFloat() - size / 2
              initViewFinderPosition(x, y, size)
            }
            else -> {
              initViewFinderPosition(x, y, size)
            }
          }
        }
      }
    }
  }

  private fun initViewFinderPosition(x: Float, y: Float, size: Float) {
    viewFinderView = ViewFinderView(
      requireContext(),
      Color.parseColor("#88FFFFFF"),
      x,
      y,
      size,
      1.588f
    )
    viewFinderView!!.invalidate()
    viewFinderView?.visibility = View.VISIBLE
    // Any earlier view finder is removed, so repeated starts leave only one overlay.
    binding?.scanOverlay?.let { container ->
      container.removeAllViews()
      container.addView(viewFinderView)
    }
  }

  private fun showSecondPermissionRequestMandatory(requestCode: Int, permissions: String) {
    // When a rationale may be shown, the user is asked again; otherwise the user is offered the
    // app details settings screen, and choosing Deny finishes the activity.
    if (shouldShowRequestPermissionRationale(permissions)) {
      permissionDialog.showPermissionDialog(requireContext(),
        "Important permission required",
        "This permission is important for a successful Scan.",
        "OK",
        "",
        { _, _ ->
          requestPermissions(arrayOf(permissions), requestCode)
        },
        { _, _ -> })
      return
    }
    val requestText: String =
      if (requestCode == PERMISSIONS_REQUEST_MANDATORY) {
        "Please go to settings to enable camera permission, to start a Scan session."
      } else {
        ""
      }
    permissionDialog.showPermissionDialog(requireContext(),
      "Important permission required",
      requestText,
      "App settings",
      "Deny",
      { _, _ ->
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        requireActivity().startActivity(intent)
      },
      { _, _ ->
        requireActivity().finish()
      })
  }

  private fun startAutomaticCalibration() {
    // A running sweep is left alone, so a second call does nothing.
    if (focusPointAutoCountDownTimer != null) {
      return
    }

    // Ticks every FOCUS_AUTO_STEP_TIME ms over 9.5 s; each tick moves the lens by FOCUS_AUTO_STEP,
    // rounded to three decimals, e.g. 0.12 becomes 0.18.
    focusPointAutoCountDownTimer = object : CountDownTimer(9500, FOCUS_AUTO_STEP_TIME.toLong()) {
      override fun onTick(millisUntilFinished: Long) {
        updateFocusLensPosition(
          DecimalRounder.round(cameraLensPositionFactor + FOCUS_AUTO_STEP.toDouble(), 3).toFloat()
        )
      }

      // Runs when the timer ends and also when processFrame calls it directly after sharpness
      // drops; nulling the field here makes later direct calls no-ops, because processFrame
      // reaches it through a safe call.
      override fun onFinish() {
        focusPointAutoCountDownTimer?.cancel()
        focusPointAutoCountDownTimer = null
        showToast("focus lens distance calibration done.")
        val focusPointToBeUsed =
          cameraLensPositionMaxSharpness.first
        updateFocusLensPosition(focusPointToBeUsed)
        // A best factor below 0.04 counts as too close to the card, including the case where no
        // frame had positive sharpness and the pair stayed (0, 0); confirming the dialog reports
        // an unrecoverable error.
        if (focusPointToBeUsed < 0.04f) {
          activity?.runOnUiThread {
            context?.let {
              ConfirmDialog().show(it,
                "Calibration Failed!",
                "Device distance too near! Please try again.",
                { _, _ ->
                  calibrationDelegate.unrecoverableError(
                    IBcmCalibrationDelegate.CalibrationError.CAMERA_PROBLEM,
                    "There is no camera available."
                  )
                })
            }
          }
        } else {
          // The switch to DPI measurement waits one second, through DpiCalculationTask, after the
          // chosen focus point is applied.
          val timer = Timer()
          timer.schedule(DpiCalculationTask(this@CalibrationIdCardFragment), 1000)
        }
      }
    }.start()
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // TODO: no user interaction implemented yet
    return true
  }


  protected open fun initIdCardTracker(previewWidth: Int, previewHeight: Int, sensorOrientation: Int) {
    // Requires the preview view added by initScanService; the tracking view copies its layout
    // params and size so that the drawn card vertices match the preview.
    val layoutParams = camera.getPreviewView()?.layoutParams as FrameLayout.LayoutParams

    idCardTrackingView = IdCardTrackingView(context)
    idCardTrackingView?.layoutParams = layoutParams
    idCardTrackingView?.layoutParams?.width = camera.getPreviewView()?.width ?: previewWidth
    idCardTrackingView?.layoutParams?.height = camera.getPreviewView()?.height ?: previewHeight
    // bind tracking view to preview view because preview is scaling top, y = 0
    // values so we can adjust to preview position, otherwise tracking view will be
    // located at top left by default
    idCardTrackingView!!.x = camera.getPreviewView()!!.x
    idCardTrackingView!!.y = camera.getPreviewView()!!.y
    binding?.calibrationPreview?.addView(idCardTrackingView)
    binding?.calibrationPreview?.requestLayout()
    idCardTrackingView!!.requestLayout()
  }

  private fun startInitTopLogoAnimation() {
    // The logo scales from 0.1 to 1.3 and back to 1 over INIT_ANIMATION_TIME ms.
    val scaleAnimX = ObjectAnimator.ofFloat(binding?.topBarIcon, "scaleX", 0.1f, 1.3f, 1f)
    scaleAnimX.duration = INIT_ANIMATION_TIME.toLong()

    val scaleAnimY: ObjectAnimator = ObjectAnimator.ofFloat(binding?.topBarIcon, "scaleY", 0.1f, 1.3f, 1f)
    scaleAnimY.duration = INIT_ANIMATION_TIME.toLong()
    scaleAnimY.addListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {
        // nothing
      }

      override fun onAnimationRepeat(animation: Animator) {
        // nothing
      }

      override fun onAnimationCancel(animation: Animator) {
        // nothing
      }

      // The delegate learns the fragment is ready only after this animation ends, at which point
      // the torch follows the switch state.
      override fun onAnimationEnd(animation: Animator) {
        binding?.flashSwitch?.let { camera.setFlash(it.isChecked) }

        calibrationDelegate.readyToCalibrate()
      }
    })
    scaleAnimX.start()
    scaleAnimY.start()
    binding?.topBarIcon?.visibility = View.VISIBLE
  }

  protected fun requestRunTimePermissions(permissions: Array<String>, requestCode: Int) {
    // Skips the request while the permission dialog is showing, so a resume behind that dialog
    // does not stack a system prompt on it.
    if (permissionDialog.appPermissionDialog != null && permissionDialog.appPermissionDialog!!.isShowing()) {
      return
    }

    //request permissions.
    requestPermissions(permissions, requestCode)
  }

  protected fun showToast(text: String) {
    activity?.runOnUiThread {
      Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
    }
  }

  protected fun updateFocusLensPosition(cameraLensPositionFactor: Float) {
    // The field is written on the caller's thread, the seek bar and label are updated on the UI
    // thread, and the camera is moved directly.
    this.cameraLensPositionFactor = cameraLensPositionFactor

    activity?.runOnUiThread {
      binding?.focusPointSeekBar?.setProgress((cameraLensPositionFactor * 100).toInt())
      binding?.focusPointText?.text = cameraLensPositionFactor.toString()
    }

    camera.adjustFocusPoint(cameraLensPositionFactor)
  }

  private fun cameraDelegate(): ICameraDelegate {
    return object : ICameraDelegate {
      override fun cameraStartedCallback(deviceCalibration: BcmDeviceCalibration, frameWidth: Int, frameHeight: Int) {
        // get the camera size.
        activity?.runOnUiThread { onCameraReady(frameWidth, frameHeight) }
        // Reapplies the factor currently held by this fragment, so the camera lens starts where
        // the UI says it is.
        updateFocusLensPosition(cameraLensPositionFactor)
      }

      override fun cameraProblemCallback(errorMessage: String) {
        activity?.runOnUiThread { showCameraError(errorMessage) }
      }

      override fun cameraFrameCallback(data: ByteArray, width: Int, height: Int, dpi: Double, distance: Double, angle: Double) {
        // getAndSet claims the flag atomically; when it was already set, the frame is dropped.
        if (!frameInProgress.getAndSet(true)) {
          thread { processFrame(data, width, height) }
        }
      }

      private fun processFrame(data: ByteArray, width: Int, height: Int) {
        // Runs on a worker thread; every view change is posted to the UI thread.
        if (currentAutoState == AutoState.DPI_CALCULATION) {
          val result = CalibrationIdCard.calculate(data, width, height)
          // DPI is rounded to two decimals; a value of 0 or less means no card was found, is shown
          // in red and is not collected.
          val dpi = DecimalRounder.round(result.dpi, 2)

          activity?.runOnUiThread {
            // idCardTrackingView data updated from CalibrationIdCard algorithm
            idCardTrackingView?.setColor(if (dpi > 0.0) Color.GREEN else Color.RED)
            result.vertices?.let {
              idCardTrackingView?.setVertices(it)
              idCardTrackingView?.invalidate()
            }
            updateDpiViews(dpi)
          }

          if (dpi > 0.0) {
            calculatedDpiList.add(dpi)
            if (calculatedDpiList.size >= AUTO_DPI_LIST_LENGTH) {
              // The mean becomes the reported DPI; the average and standard deviation, rounded to
              // two decimals, appear only in the result dialog.
              calibrationDone(
                StatisticsHelper.mean(calculatedDpiList.toDoubleArray()).toFloat(),
                DecimalRounder.round(calculatedDpiList.average(), 2),
                DecimalRounder.round(StatisticsHelper.standardDeviation(calculatedDpiList.toDoubleArray()), 2)
              )
              // Returning here skips the reset of frameInProgress, so no later frame is processed
              // once the result has been reported, until the next resume clears it.
              return  // Done
            }
          }
        } else if (currentAutoState == AutoState.FOCUS_DISTANCE) {
          // Sharpness is scaled by 100 and rounded half-even to four decimals, e.g. 0.123456
          // becomes 12.3456.
          val sharpness =
            BigDecimal((SharpnessCalculator.calculate(data, width, height) * 100)).setScale(4, RoundingMode.HALF_EVEN)
              .toFloat()

          // Set max sharpness value for each lens focus position
          if (focusPointAutoCountDownTimer != null && cameraLensPositionMaxSharpness.second < sharpness) {
            // Recorded only while the timer runs, so frames after the sweep cannot change the
            // chosen focus.
            cameraLensPositionMaxSharpness =
              Pair(cameraLensPositionFactor, sharpness)
          }

          // Check max sharpness value drop
          if (sharpness.toDouble() > maxSharpnessValue) {
            maxSharpnessValue = sharpness.toDouble()
            maxSharpnessNotReachedCounter = 0
          } else if (sharpness.toDouble() < maxSharpnessValue && maxSharpnessNotReachedCounter >= FOCUS_POINT_MAX_COUNT) {
            focusPointAutoCountDownTimer?.onFinish()
          } else {
            maxSharpnessNotReachedCounter += 1
          }
          activity?.runOnUiThread { updateSharpnessViews(sharpness) }
        }
        frameInProgress.set(false)
      }

      private fun onCameraReady(width: Int, height: Int) {
        frameWidth = width
        frameHeight = height

        // The delegate hears of the camera before the tracker overlay and the logo animation are
        // set up; readyToCalibrate follows when that animation ends.
        calibrationDelegate.cameraIsReady(width, height)

        // initiate idCardTrackingView data with preview width/height
        initIdCardTracker(width, height, DisplayUtils.getSensorOrientation(activity))

        startInitTopLogoAnimation()
      }

      private fun updateDpiViews(dpi: Double) {
        binding?.autoStatusText?.text = if (dpi > 0.0) "found" else "not found"
        binding?.autoDpiText?.text = dpi.toString()
      }

      private fun updateSharpnessViews(sharpness: Float) {
        // Shows the running maximum rounded to four decimals next to the latest reading.
        binding?.maxSharpnessText?.text = BigDecimal(maxSharpnessValue).setScale(4, RoundingMode.HALF_EVEN).toString()
        binding?.currentSharpnessText?.text = sharpness.toString()
      }

      private fun showCameraError(errorMessage: String) {
        showToast(errorMessage)
        // Camera failures reported by the controller are shown and treated as unrecoverable
        // UNKNOWN errors.
        calibrationDelegate.unrecoverableError(
          IBcmCalibrationDelegate.CalibrationError.UNKNOWN,
          errorMessage
        )
      }
    }
  }

  private fun calibrationDone(dpi: Float, average: Double?, standardDeviation: Double?) {
    // The lens factor is read when reportResult runs. With the result dialog this is when the user confirms
    // it.
    val reportResult: () -> Unit =
      {
        calibrationDelegate?.calibrationResult(
          BcmDeviceCalibration(
            DeviceCalibrationDataMapper.deviceName,
            scanConfig.cameraConfig().frameResolution(),
            cameraLensPositionFactor,
            dpi
          )
        )
      }
    // Nothing is reported if the fragment has no activity at this point.
    activity?.let {
      if (scanConfig.isResultDialogOn()) {
        it.runOnUiThread {
          ResultDialog().show(
            it,
            "Automatic calibration result",
            """
                DPI calculated: $dpi (avg: $average; std: $standardDeviation)
                Focus lens position: $cameraLensPositionFactor
                Resolution: ${scanConfig.cameraConfig().frameResolution()} (${frameWidth} x ${frameHeight})
                """.trimMargin()
          ) { _, _ -> reportResult() }
        }
      } else {
        // With the result dialog off, the result is sent at once from the worker thread that
        // called this.
        reportResult()
      }
    }
  }

  /**
   * Switches to the DPI calculation step once the focus distance step is done.
   */
  class DpiCalculationTask(private val fragment: CalibrationIdCardFragment) : TimerTask() {
    override fun run() {
      // Runs on the Timer's own thread; the new state takes effect for the next frame that
      // processFrame handles, and the views are shown on the UI thread.
      fragment.currentAutoState = AutoState.DPI_CALCULATION
      fragment.activity?.runOnUiThread(DpiStartedRunnable(fragment))
    }
  }

  /**
   * Dpi started runnable so we can access the current object(CalibrationIdCardFragment)
   */
  private class DpiStartedRunnable(private val fragment: CalibrationIdCardFragment) : Runnable {
    override fun run() {
      // Reveals the status rows that updateDpiViews fills for each measured frame.
      fragment.binding?.autoHeaderText?.visibility = View.VISIBLE
      fragment.binding?.autoStatus?.visibility = View.VISIBLE
      fragment.binding?.autoDpi?.visibility = View.VISIBLE
      fragment.showToast("DPI calculation started.")
    }
  }

  companion object {
    private const val BRANDING = "branding"
    private const val SCAN_CONFIG = "scanConfig"
    /**
     * Request code matched in onRequestPermissionsResult and reused by
     * showSecondPermissionRequestMandatory.
     */
    const val PERMISSIONS_REQUEST_MANDATORY = 100
    const val FOCUS_POINT_START = 0f
    /**
     * Lens factor added per focus tick; the next values set the tick interval in ms, the logo
     * animation in ms, the frames without a new sharpness maximum before a drop ends the sweep,
     * and the number of DPI readings averaged.
     */
    const val FOCUS_AUTO_STEP = 0.06f
    const val FOCUS_AUTO_STEP_TIME = 600
    const val FOCUS_AUTO_MAX = 0.95f
    const val INIT_ANIMATION_TIME = 500
    const val FOCUS_POINT_MAX_COUNT = 15
    const val AUTO_DPI_LIST_LENGTH = 5

    /**
     * Builds the BcmCalibrationIdCardFragment subclass with both configs placed in the arguments
     * that onCreate reads back.
     */
    fun newInstance(branding: BcmBranding, scanConfig: BcmScanConfig) =
        BcmCalibrationIdCardFragment().apply {
          arguments = Bundle().apply {
            putSerializable(BRANDING, branding)
            putSerializable(SCAN_CONFIG, scanConfig)
          }
        }
  }
}

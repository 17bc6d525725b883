/*
 * Runs a camera-based device calibration and hands a BcmDeviceCalibration (device name, frame
 * resolution, focus lens factor, DPI) to calibrationDelegate. In manual mode the user pinch-scales
 * an on-screen measure indicator to match an object of a chosen size, and SizeCalibrator turns
 * that width into a DPI. In auto mode a 15-second CountDownTimer steps the focus lens factor while
 * worker threads score each camera frame's sharpness and keep the sharpest position. After a
 * one-second delay the state switches to QR measurement, and five positive DPI readings are
 * combined into the result. onStart must build the CameraController before onResume initializes
 * it, and the camera-start callback then builds the overlays and plays the logo animation that
 * signals readiness. cameraLensPositionFactor, currentAutoState and calculatedDpiList are shared
 * between the UI thread, timer threads and frame workers.
 */
package com.t3k.bcm.android.sdk.calibration

import app.binding.FragmentCalibrationQrBinding

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.fragment.app.Fragment

import views.QrCodeTrackingView

import bcm.core.calibration.CalibrationQrCode
import bcm.core.calibration.SharpnessCalculator

import com.t3k.bcm.android.sdk.R
import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper
import com.t3k.bcm.android.sdk.commons.camera.ICameraDelegate
import com.t3k.bcm.android.sdk.integration.calibration.IBcmCalibrationDelegate
import com.t3k.bcm.android.sdk.integration.calibration.IBcmTouchEvent
import com.t3k.bcm.android.sdk.integration.calibration.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.calibration.views.BcmCalibrationQrFragment
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding

import com.t3k.bcm.android.utils.ui.dialogs.PermissionDialog
import dialogs.ConfirmDialog
import dialogs.ResultDialog

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.concurrent.thread
import kotlin.math.roundToInt

import display.DisplayUtils
import numbers.DecimalRounder
import numbers.StatisticsHelper
import numbers.UnitConverter
import sizing.SizeCalibrator
import app.camera.CameraController
import logging.Logger

/**
 * Implements IBcmTouchEvent so that touch events passed to it can drive the manual-mode pinch
 * gesture.
 */
open class CalibrationQrFragment : Fragment(), IBcmTouchEvent {

    /**
     * The two keys tie the arguments written by newInstance to the reads in onCreate, so they must
     * stay identical on both sides.
     */
    companion object {
        private const val BRANDING = "branding"
        private const val SCAN_CONFIG = "scanConfig"

        /**
         * Request code for the camera permission; onRequestPermissionsResult only handles results
         * carrying this code and passes every other code to the superclass.
         */
        const val PERMISSIONS_REQUEST_MANDATORY = 100

        const val FOCUS_AUTO_MAX = 0.25f
        /**
         * Added to the lens factor on each sweep tick; a 15000 ms timer ticking every 600 ms gives
         * about 25 ticks, so a sweep from 0 ends near 0.25.
         */
        const val FOCUS_AUTO_STEP = 0.01f
        const val FOCUS_AUTO_STEP_TIME = 600
        /**
         * The DPI phase ends when this many positive readings have been collected.
         */
        const val AUTO_DPI_LIST_LENGTH = 5
        /**
         * Duration in milliseconds of each logo scale animation; readyToCalibrate fires when the
         * animation ends.
         */
        const val INIT_ANIMATION_TIME = 500

        /**
         * Puts both configs into the arguments bundle, so onCreate can read them back after the
         * fragment is recreated.
         */
        fun newInstance(branding: BcmBranding, scanConfig: BcmScanConfig): BcmCalibrationQrFragment {
            val args = Bundle()
            args.putSerializable(BRANDING, branding)
            args.putSerializable(SCAN_CONFIG, scanConfig)
            val fragment = BcmCalibrationQrFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The frame callback branches on this state; the calibrate button sets FOCUS_DISTANCE, and the
     * timer task that runs after the sweep sets DPI_CALCULATION.
     */
    private enum class AutoState {
        NOT_STARTED,
        FOCUS_DISTANCE,
        DPI_CALCULATION
    }

    /**
     * Set to null in onDestroy; every view access goes through safe calls, so callbacks that
     * arrive late change no views.
     */
    private var _binding: FragmentCalibrationQrBinding? = null

    private val binding get() = _binding

    /**
     * lateinit, so it must be assigned before the camera callbacks or calibrationDone run, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var calibrationDelegate: IBcmCalibrationDelegate
    private var branding: BcmBranding? = null
    private lateinit var scanConfig: BcmScanConfig

    private lateinit var cameraCallback: ICameraDelegate
    private lateinit var camera: CameraController
    /**
     * Lets only one camera frame be processed at a time; onResume clears it.
     */
    private var frameInProgress = AtomicBoolean(false)

    private lateinit var deviceCalibrationData: BcmDeviceCalibration // current device camera calibration data
    /**
     * Lens position as a fraction that the focus seek bar shows times 100, so 0.37 is progress 37.
     */
    private var cameraLensPositionFactor: Float = 0f

    private var frameWidth: Int = 0 // result of scan preview width
    private var frameHeight: Int = 0 // result of scan preview height

    private lateinit var scaleGestureDetector: ScaleGestureDetector // calibration object size adjustment
    private val permissionDialog: PermissionDialog = PermissionDialog()

    private var measureView: View? = null
    private var qrCodeTrackingView: QrCodeTrackingView? = null

    private var focusPointAutoCountDownTimer: CountDownTimer? = null
    private var currentAutoState: AutoState = AutoState.NOT_STARTED
    private var isAutoModeOn = true
    /**
     * Holds only positive DPI readings rounded to two decimals; onResume replaces it with an empty
     * list.
     */
    private var calculatedDpiList: ArrayList<Double> = ArrayList()
    // first: lens position factor, second: sharpness at that position
    private var cameraLensPositionMaxSharpness: Pair<Float, Float> = Pair(0f, 0f)
    /**
     * Largest sharpness seen in any FOCUS_DISTANCE frame, whether or not the sweep timer is
     * running; it is used only for the on-screen readout.
     */
    private var maxSharpnessValue: Double = 0.0

    /**
     * The object size seek bar stores tenths of a millimetre, so this default is progress 889.
     */
    private var objectSizeAutoModeMm = 88.9f // 3.5 inch
    /**
     * The measure indicator starts at this fraction of the screen height, for example 0.6 × 1920 =
     * 1152 px.
     */
    private val measureViewSizeFactor = 0.6

    /**
     * Reads the configs from the arguments and keeps the screen on while calibrating.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        branding = arguments?.getSerializable(BRANDING) as BcmBranding
        scanConfig = arguments?.getSerializable(SCAN_CONFIG) as BcmScanConfig

        activity?.let {
            val window = it.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here and cleared in onDestroy.
        _binding = FragmentCalibrationQrBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Dropping the binding here makes any later safe-call view access do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.log(this.javaClass, "onDestroy")
        _binding = null
    }

    /**
     * Releases the camera and cancels the sweep; nulling the timer matters because
     * startAutomaticCalibration returns early while a timer exists.
     */
    override fun onPause() {
        camera.release()
        focusPointAutoCountDownTimer?.cancel()
        focusPointAutoCountDownTimer = null
        super.onPause()
        Logger.log(this.javaClass, "onPause")

        // Clear scan service surface
        binding?.cameraPreview?.removeAllViews()
        // Both containers are emptied so that initScanService and the camera-start callback can
        // add fresh views on the next resume.
        binding?.calibrationPreview?.removeAllViews()
    }

    /**
     * Only the first result is read, because the mandatory request asks for the CAMERA permission
     * alone; an empty result, such as from a cancelled request, is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_MANDATORY) {
            if (grantResults.isEmpty()) return
            // CAMERA access is mandatory
            val permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (!permissionGranted && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial leads to the follow-up dialog, which either sends the user to settings
                // or asks again.
                showSecondPermissionRequestMandatory(requestCode, permissions[0])
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Without the permission it only requests it; with the permission it resets the DPI list, the
     * sharpest-position record, the lens factor and the frame flag, then starts the camera.
     */
    override fun onResume() {
        super.onResume()
        if (requireContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestRunTimePermissions(
                arrayOf(Manifest.permission.CAMERA),
                PERMISSIONS_REQUEST_MANDATORY
            )
        } else {
            binding?.btnCalibrate?.isEnabled = true
            // The switch is set from the config here; startInitTopLogoAnimation applies its state
            // to the camera once the animation ends.
            binding?.flashSwitch?.isChecked = scanConfig.cameraConfig().isTorchInitiallyOn()
            calculatedDpiList = ArrayList()
            cameraLensPositionMaxSharpness = Pair(0f, 0f)
            cameraLensPositionFactor = 0f
            frameInProgress.set(false)
            this.initScanService()
        }
    }

    /**
     * Runs before onResume, so the CameraController that onResume and onPause use already exists
     * when they run.
     */
    override fun onStart() {
        super.onStart()

        binding?.topBarIcon?.visibility = INVISIBLE
        // The statistics panel is shown only when the scan config's debug mode is on.
        binding?.statistics?.visibility = if (scanConfig.scanViewDebugModeIsOn()) VISIBLE else INVISIBLE
        this.customizeActionBar()

        // init debug camera focus point seek bar
        this.initCameraFocusPointSeekBar()
        // init object size seek bar
        this.initObjectSizeAutoModeSeekBar()
        this.initCalibrateButton()
        // set Auto mode switch default state
        this.initAutoModeSwitch()
        // The manual focus seek bar is enabled only when auto mode is off.
        binding?.focusPointSeekBar?.isEnabled = !isAutoModeOn

        binding?.flashSwitch?.setOnCheckedChangeListener { _, isOn ->
            this.camera.setFlash(isOn)
        }

        // The pinch detector resizes the measure indicator; onTouchEvent feeds it only in manual
        // mode.
        scaleGestureDetector = ScaleGestureDetector(requireContext(), ScaleListener())

        // Pre-calibration data for the configured frame resolution, passed to the
        // CameraController.
        deviceCalibrationData = DeviceCalibrationDataMapper.getDevicePreCalibrationData(scanConfig.cameraConfig().frameResolution(), 0f, 0f)
        cameraCallback = cameraDelegate()
        camera = CameraController(requireActivity(), scanConfig.cameraConfig(), cameraCallback, deviceCalibrationData)
    }


    /**
     * Returns true for every event, so it reports each event as consumed even in auto mode, when
     * nothing is done with it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isAutoModeOn && event != null) {
            scaleGestureDetector.onTouchEvent(event)
        }
        return true
    }

    /**
     * No new request is made while the permission dialog is still showing.
     */
    protected fun requestRunTimePermissions(permissions: Array<String>, requestCode: Int) {
        if (permissionDialog.appPermissionDialog != null && permissionDialog.appPermissionDialog!!.isShowing) {
            return
        }
        requestPermissions(permissions, requestCode)
    }

    /**
     * Shows an alert dialog
     */
    private fun showSecondPermissionRequestMandatory(requestCode: Int, permissionAskedFirstTime: String) {
        val settingsRequired = !shouldShowRequestPermissionRationale(
            permissionAskedFirstTime
        )
        var denyText = ""
        val message =
            if (requestCode == PERMISSIONS_REQUEST_MANDATORY) "Please go to settings to enable camera permission, to start a Scan session." else denyText
        if (settingsRequired) {
            val permissionsDialog = requireContext()
            permissionDialog.showPermissionDialog(
                permissionsDialog, "Important permission required", message, "App settings", "Deny",
                { _, _ ->
                    val intent = Intent()
                    // Opens the system details screen for this app's package, where the user can
                    // grant the camera permission by hand.
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", requireActivity().packageName, null)
                    intent.data = uri
                    requireActivity().startActivity(intent)
                },
                { _, _ ->
                    requireActivity().finish()
                }
            )
        } else
            permissionDialog.showPermissionDialog(
                requireContext(),
                "Important permission required",
                "This permission is important for a successful Scan.",
                "OK",
                "",
                { _, _ ->
                    requestPermissions(
                        arrayOf(permissionAskedFirstTime),
                        requestCode
                    )
                },
                { _, _ -> }
            )
    }

    /**
     * Posts to the UI thread, so frame workers and timer tasks can call it.
     */
    protected fun showToast(text: String) {
        this.activity?.let {
            it.runOnUiThread {
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Sets the logo and makes the top bar a square 40% of the screen's width in portrait or height
     * in landscape; a 1080 px wide portrait screen gives 432 × 432.
     */
    private fun customizeActionBar() {
        this.context?.let {
            binding?.topBarIcon?.setImageDrawable(resources.getDrawable(R.drawable.bcm_scan_logo, null))
        }

        // top logo, screen orientation
        val orientation = activity?.resources?.configuration?.orientation
        val topBarWidth =
            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                (DisplayUtils.screenHeight(this.context) * 0.4f).roundToInt()
            else
                (DisplayUtils.screenWidth(this.context) * 0.4f).roundToInt()

        binding?.topBar?.let {
            it.layoutParams.width = topBarWidth
            it.layoutParams.height = topBarWidth
        }
    }

    /**
     * The DPI readout rows start visible only in manual mode; auto mode shows them when the DPI
     * phase begins. Toggling the switch cancels any running sweep. Turning auto on resets the
     * indicator width, shows the QR tracker and moves the lens to 0. Turning it off moves the lens
     * to the configured factor, or 0.
     */
    private fun initAutoModeSwitch() {
        binding?.autoHeaderText?.visibility = if (!isAutoModeOn) VISIBLE else GONE
        binding?.autoStatus?.visibility = if (!isAutoModeOn) VISIBLE else GONE
        binding?.autoQrCodeWidth?.visibility = if (!isAutoModeOn) VISIBLE else GONE
        binding?.autoDpi?.visibility = if (!isAutoModeOn) VISIBLE else GONE

        binding?.autoModeObjectSize?.visibility = if (isAutoModeOn) INVISIBLE else VISIBLE
        binding?.autoModeSwitch?.isChecked = isAutoModeOn
        binding?.autoModeSwitch?.setOnCheckedChangeListener { _, isChecked ->
            this.focusPointAutoCountDownTimer?.cancel()
            this.focusPointAutoCountDownTimer = null

            this.isAutoModeOn = isChecked
            if (this.isAutoModeOn) {
                // set measure indicator to maximum
                measureView?.findViewById<View>(R.id.vMeasureIndicator)?.layoutParams?.let {
                    it.width = (DisplayUtils.screenHeight(this.context) * measureViewSizeFactor).toInt()
                }
                measureView?.requestLayout()

                this.qrCodeTrackingView?.visibility = View.VISIBLE
                this.binding?.autoModeObjectSize?.visibility = INVISIBLE
                binding?.focusPointSeekBar?.isEnabled = false
                this.updateFocusLensPosition(0f)
            } else {
                this.qrCodeTrackingView?.visibility = INVISIBLE
                this.binding?.autoModeObjectSize?.visibility = VISIBLE
                binding?.focusPointSeekBar?.isEnabled = true
                this.updateFocusLensPosition(scanConfig.cameraConfig().focusLensPositionFactor() ?: 0f)
            }
        }
    }

    /**
     * Dragging updates only the stored factor and its label; the camera is refocused once, when
     * the user lifts the finger.
     */
    private fun initCameraFocusPointSeekBar() {
        binding?.focusPointSeekBar?.progress = (this.cameraLensPositionFactor * 100).toInt()
        binding?.focusPointText?.text = this.cameraLensPositionFactor.toString()
        binding?.focusPointSeekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                this@CalibrationQrFragment.cameraLensPositionFactor = progress.toFloat() / 100
                binding?.focusPointText?.text = this@CalibrationQrFragment.cameraLensPositionFactor.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                this@CalibrationQrFragment.camera.adjustFocusPoint(cameraLensPositionFactor)
            }
        })
    }

    /**
     * Progress is in tenths of a millimetre; progress 889 gives 88.9 mm, shown with its inch value
     * rounded to two decimals (3.5).
     */
    private fun initObjectSizeAutoModeSeekBar() {
        binding?.objectSizeSeekBar?.progress = (objectSizeAutoModeMm * 10).toInt()
        val inch = DecimalRounder.round(
            UnitConverter.mmToInch(
                objectSizeAutoModeMm.toDouble()
            ), 2
        )
        binding?.measureObjectInfoText?.text = "$objectSizeAutoModeMm mm / $inch inch"
        binding?.objectSizeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                objectSizeAutoModeMm = progress.toFloat() / 10
                val inch = DecimalRounder.round(
                    UnitConverter.mmToInch(
                        objectSizeAutoModeMm.toDouble()
                    ), 2
                )
                binding?.measureObjectInfoText?.text = "$objectSizeAutoModeMm mm / $inch inch"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * If the camera does not initialize, an unrecoverable CAMERA_PROBLEM is reported and no
     * preview is added.
     */
    private fun initScanService() {
        // Clear scan service surface
        binding?.cameraPreview?.removeAllViews()
        binding?.calibrationPreview?.removeAllViews()
        // Scan service preview
        if (!camera.initialize()) {
            calibrationDelegate.unrecoverableError(IBcmCalibrationDelegate.CalibrationError.CAMERA_PROBLEM, "There is no camera available.")
            return
        }
        binding?.cameraPreview?.addView(this.camera.getPreviewView())
    }

    /**
     * The button is disabled on each press and only the auto-mode failure dialog enables it again.
     */
    private fun initCalibrateButton() {
        binding?.btnCalibrate?.setOnClickListener { _ ->
            binding?.btnCalibrate?.isEnabled = false
            if (this.activity != null) {
                if (!isAutoModeOn) { // Manual method only
                    // Manual DPI comes from the camera frame width, the preview view width, the
                    // object size in mm and the indicator width in pixels.
                    SizeCalibrator.calculateDpi(frameWidth, this.camera.getPreviewView()?.layoutParams?.width ?: 0, this.objectSizeAutoModeMm, measureView?.findViewById<View>(R.id.vMeasureIndicator)?.layoutParams?.width ?: 0) { dpi ->
                        this.calibrationDone(dpi, null, null)
                    }
                } else {
                    // Auto mode starts the focus sweep and locks the mode switch until the failure
                    // dialog or a new screen instance.
                    this.currentAutoState = AutoState.FOCUS_DISTANCE
                    this.startAutomaticCalibration()
                    binding?.autoModeSwitch?.isEnabled = false
                }
            }
        }
    }

    /**
     * May run on a frame worker thread. With the result dialog enabled, the delegate is called
     * after OK on the UI thread; otherwise it is called right away on the calling thread. Nothing
     * is delivered if the activity is gone.
     */
    private fun calibrationDone(dpi: Float, average: Double?, standardDeviation: Double?) {

        // The reported lens factor is the value current at delivery time, which after an auto run
        // is the sharpest sweep position.
        val calibrationResult: () -> Unit = {
            this.calibrationDelegate.calibrationResult(BcmDeviceCalibration(DeviceCalibrationDataMapper.deviceName, scanConfig.cameraConfig().frameResolution(), cameraLensPositionFactor, dpi))
        }

        this.activity?.let {
            if (scanConfig.isResultDialogOn()) {
                it.runOnUiThread {
                    // display a result dialog on calibration done and after OK deliver the final result
                    val alert = ResultDialog()
                    alert.show(
                        it,
                        "Automatic calibration result",
                        """
                        DPI calculated: $dpi (avg: $average; std: $standardDeviation)
                        Focus lens position: ${this.cameraLensPositionFactor}
                        Resolution: ${scanConfig.cameraConfig().frameResolution()} (${this.frameWidth} x ${this.frameHeight})
                        """.trimIndent()
                    ) { _, _ ->
                        calibrationResult()
                    }
                }
            } else {
                calibrationResult()
            }
        }
    }

    /**
     * Returns early while a sweep timer exists, so a second press cannot start a parallel sweep.
     * Each tick raises the lens factor by one step, and onFinish moves the lens to the sharpest
     * recorded position.
     */
    private fun startAutomaticCalibration() {
        // Step 0: countdown timer with maximum focus lens position distance
        if (focusPointAutoCountDownTimer != null) {
            return
        }
        focusPointAutoCountDownTimer = object : CountDownTimer(15000, FOCUS_AUTO_STEP_TIME.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // increment lens position factor
                val nextLensPosition = DecimalRounder.round(this@CalibrationQrFragment.cameraLensPositionFactor + FOCUS_AUTO_STEP.toDouble(), 3).toFloat()
                this@CalibrationQrFragment.updateFocusLensPosition(nextLensPosition)
            }

            override fun onFinish() {
                focusPointAutoCountDownTimer = null
                showToast("focus lens distance calibration done.")
                // Recorded by frame workers only while this timer existed, paired with the lens
                // factor in effect when each frame was scored.
                val sharpestLensPositionFromAutoCalibration = this@CalibrationQrFragment.cameraLensPositionMaxSharpness.first
                this@CalibrationQrFragment.updateFocusLensPosition(sharpestLensPositionFromAutoCalibration)
                // Below 0.04 the run stops with a dialog. The state stays FOCUS_DISTANCE and DPI
                // collection never starts; the dialog's OK enables the controls for another run.
                if (sharpestLensPositionFromAutoCalibration < 0.04f) {
                    context?.also {
                        ConfirmDialog().show(it, "Calibration Failed!", "Device distance too near!") { _, _ ->
                            binding?.btnCalibrate?.isEnabled = true
                            binding?.autoModeSwitch?.isEnabled = true
                        }
                    }
                    return
                }
                // A one-shot Timer waits one second after the lens moves to the sharpest position
                // before DPI collection begins; its task runs off the UI thread, so the view
                // changes are posted.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        currentAutoState = AutoState.DPI_CALCULATION
                        activity?.runOnUiThread {
                            binding?.autoHeaderText?.visibility = VISIBLE
                            binding?.autoStatus?.visibility = VISIBLE
                            binding?.autoQrCodeWidth?.visibility = VISIBLE
                            binding?.autoDpi?.visibility = VISIBLE
                        }
                        showToast("DPI calculation started.")
                        // Cancelling the Timer after its only run ends its background thread.
                        timer.cancel()
                    }
                }, 1000)
            }
        }
        focusPointAutoCountDownTimer?.start()
    }

    // FRAGMENT TO DELEGATE - CAMERA FRAME CALLBACKS
    private fun cameraDelegate(): ICameraDelegate {
        return object : ICameraDelegate {
            /**
             * Stores the preview size and builds the measure and tracker overlays on the UI
             * thread. The lens update below runs at once on the callback's thread, possibly before
             * the posted block.
             */
            override fun cameraStartedCallback(deviceCalibration: BcmDeviceCalibration, previewWidth: Int, previewHeight: Int) {
                activity?.let {
                    it.runOnUiThread {

                        frameWidth = previewWidth
                        frameHeight = previewHeight

                        calibrationDelegate.cameraIsReady(previewWidth, previewHeight)
                        initMeasureView(
                            previewWidth, previewHeight, DisplayUtils.getSensorOrientation(activity)
                        )
                        initQrCodeTracker(
                            previewWidth, previewHeight, DisplayUtils.getSensorOrientation(activity)
                        )
                        // animation logo and start scan
                        startInitTopLogoAnimation()
                    }
                }
                updateFocusLensPosition(cameraLensPositionFactor)
            }

            /**
             * Each accepted frame is processed on a new worker thread; the flag check below
             * decides whether the frame is taken at all.
             */
            override fun cameraFrameCallback(
                data: ByteArray,
                frameWidth: Int,
                frameHeight: Int,
                dpi: Double,
                distance: Double,
                angle: Double
            ) {
                // Only one frame is processed at a time: frames that arrive while a worker thread
                // is still running are dropped, not queued. The flag is cleared at the end of the
                // worker, except after the final DPI reading, where it stays set so no later frame
                // is processed until the next resume clears it.
                if (!frameInProgress.getAndSet(true)) {
                    thread {
                        // The DPI phase applies only while auto mode is still on; switching to
                        // manual makes later frames fall through to the flag reset.
                        if (isAutoModeOn && currentAutoState == AutoState.DPI_CALCULATION) {
                            val qrCodeCalibrationResult = CalibrationQrCode.calculate(data, frameWidth, frameHeight)
                            val roundedDpi = DecimalRounder.round(qrCodeCalibrationResult.dpi.toDouble(), 2)
                            activity?.let {
                                it.runOnUiThread {
                                    qrCodeCalibrationResult.vertices?.also { vertices ->
                                        qrCodeTrackingView?.setVertices(vertices)
                                        qrCodeTrackingView?.invalidate()
                                    }
                                    binding?.autoStatusText?.text = qrCodeCalibrationResult.status.toString()
                                    binding?.autoQrCodeWidthText?.text = qrCodeCalibrationResult.qrCodeWidth.toString()
                                    binding?.autoDpiText?.text = roundedDpi.toString()
                                }
                            }
                            // Readings of zero or less are skipped; for example, readings 120.1,
                            // 0, 119.9, 120.3, 120.0, 120.2 finish on the sixth frame with five
                            // values.
                            if (roundedDpi > 0) {
                                calculatedDpiList.add(roundedDpi)
                                if (calculatedDpiList.size >= AUTO_DPI_LIST_LENGTH) {
                                    // The StatisticsHelper central value becomes the reported DPI;
                                    // the average and standard deviation appear only in the result
                                    // dialog.
                                    calibrationDone(
                                        StatisticsHelper.centralValue(calculatedDpiList.toDoubleArray()).toFloat(),
                                        DecimalRounder.round(calculatedDpiList.average(), 2),
                                        DecimalRounder.round(StatisticsHelper.standardDeviation(calculatedDpiList.toDoubleArray()), 2)
                                    )
                                    // frameInProgress stays set, no further frames are processed until the next resume
                                    return@thread
                                }
                            }
                        } else if (currentAutoState == AutoState.FOCUS_DISTANCE) { // automatic method

                            // Focus point best fit calculation
                            BigDecimal(SharpnessCalculator.calculate(data, frameWidth, frameHeight) * 100).setScale(4, RoundingMode.HALF_EVEN).toFloat().also { sharpness ->
                                if (this@CalibrationQrFragment.focusPointAutoCountDownTimer != null && cameraLensPositionMaxSharpness.second < sharpness) {
                                    // The sharpest position is updated only while the sweep timer
                                    // exists; sharpness is the calculator value × 100 rounded
                                    // half-even to four decimals.
                                    cameraLensPositionMaxSharpness =
                                        Pair(this@CalibrationQrFragment.cameraLensPositionFactor, sharpness)
                                }
                                // This maximum is kept for every focus-phase frame, including
                                // those after the sweep ends.
                                if (sharpness > maxSharpnessValue) {
                                    maxSharpnessValue = sharpness.toDouble()
                                }

                                activity?.let {
                                    it.runOnUiThread {
                                        binding?.maxSharpnessText?.text = BigDecimal(this@CalibrationQrFragment.maxSharpnessValue).setScale(4, RoundingMode.HALF_EVEN).toString()
                                        binding?.currentSharpnessText?.text = sharpness.toString()
                                    }
                                }
                            }
                        }
                        // Clearing the flag lets the next incoming frame start a new worker.
                        frameInProgress.set(false)
                    }
                }
            }

            /**
             * Any camera problem shows a toast and is reported to the delegate as an unrecoverable
             * UNKNOWN error.
             */
            override fun cameraProblemCallback(errorMessage: String) {
                activity?.let {
                    it.runOnUiThread {
                        showToast(errorMessage)
                        calibrationDelegate.unrecoverableError(IBcmCalibrationDelegate.CalibrationError.UNKNOWN, errorMessage)
                    }
                }
            }
        }
    }

    // Animation: Camera start after animation
    private fun startInitTopLogoAnimation() {
        // Both axes scale 0.1 → 1.3 → 1 over the same duration; when the Y animation ends, the
        // flash switch state is applied to the camera and the delegate is told calibration can
        // begin.
        val scaleX = ObjectAnimator.ofFloat(binding?.topBarIcon, "scaleX", 0.1f, 1.3f, 1f)
            .setDuration(INIT_ANIMATION_TIME.toLong())
        val scaleY = ObjectAnimator.ofFloat(binding?.topBarIcon, "scaleY", 0.1f, 1.3f, 1f)
            .setDuration(INIT_ANIMATION_TIME.toLong())

        scaleY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                binding?.flashSwitch?.also {
                    camera.setFlash(it.isChecked)
                }
                calibrationDelegate.readyToCalibrate()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        scaleX.start()
        scaleY.start()
        binding?.topBarIcon?.visibility = VISIBLE
    }

    /**
     * Multiplies the indicator width by the pinch scale factor and clamps it to 20–90% of the
     * screen width; on a 1080 px screen, 900 × 1.2 = 1080 is cut to 972.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var currentWidth = measureView?.findViewById<View>(R.id.vMeasureIndicator)?.layoutParams?.width
                ?: 1
            val parentWidth = DisplayUtils.screenWidth(this@CalibrationQrFragment.context).toInt()
            currentWidth = (currentWidth * detector.scaleFactor).toInt()
            if (currentWidth <= parentWidth * 0.2) {
                currentWidth = (parentWidth * 0.2).toInt()
            } else if (currentWidth >= parentWidth * 0.9) {
                currentWidth = (parentWidth * 0.9).toInt()
            }
            measureView?.findViewById<View>(R.id.vMeasureIndicator)?.layoutParams?.let {
                it.width = currentWidth
            }
            measureView?.requestLayout()
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {}
    }

    /**
     * Stores the factor, posts the seek bar and label update to the UI thread, and refocuses the
     * camera on the calling thread, which may be a camera callback thread.
     */
    protected fun updateFocusLensPosition(cameraLensPositionFactor: Float) {
        this.cameraLensPositionFactor = cameraLensPositionFactor
        this.activity?.let {
            it.runOnUiThread {
                binding?.focusPointSeekBar?.progress = (100 * cameraLensPositionFactor).toInt()
                binding?.focusPointText?.text = cameraLensPositionFactor.toString()
            }
        }
        camera.adjustFocusPoint(cameraLensPositionFactor)
    }

    // Add measure view
    protected open fun initMeasureView(previewWidth: Int, previewHeight: Int, sensorOrientation: Int) {
        val previewViewLayout = camera.getPreviewView()?.layoutParams as FrameLayout.LayoutParams

        // preview layout - center vertically
        previewViewLayout.gravity = Gravity.CENTER_VERTICAL
        previewViewLayout.leftMargin = camera.getPreviewView()?.x?.toInt() ?: 0

        val measureView = LayoutInflater.from(context).inflate(R.layout.bcm_calibration_measure, null)
        measureView.layoutParams = previewViewLayout

        this.measureView = measureView
        binding?.calibrationPreview?.addView(this.measureView)
        this.measureView?.findViewById<View>(R.id.vMeasureIndicator)?.layoutParams?.let {
            // The indicator starts at 60% of the screen height, the same width that switching auto
            // mode on restores.
            it.width = (DisplayUtils.screenHeight(this.context) * measureViewSizeFactor).toInt()
        }
        binding?.calibrationPreview?.requestLayout()
    }

    // QR code tracker
    protected open fun initQrCodeTracker(previewWidth: Int, previewHeight: Int, sensorOrientation: Int) {
        val previewViewLayout = camera.getPreviewView()?.layoutParams as FrameLayout.LayoutParams

        val trackerView = QrCodeTrackingView(context)
        trackerView.layoutParams = previewViewLayout
        // The overlay takes the preview view's current size and falls back to the reported preview
        // size only when there is no preview view.
        trackerView.layoutParams.width = camera.getPreviewView()?.width ?: previewWidth
        trackerView.layoutParams.height = camera.getPreviewView()?.height ?: previewHeight

        this.qrCodeTrackingView = trackerView

        this.qrCodeTrackingView!!.x = this.camera.getPreviewView()!!.x
        this.qrCodeTrackingView!!.y = this.camera.getPreviewView()!!.y

        binding?.calibrationPreview?.addView(this.qrCodeTrackingView)
        binding?.calibrationPreview?.requestLayout()
        this.qrCodeTrackingView!!.requestLayout()

        this.qrCodeTrackingView?.visibility = if (this.isAutoModeOn) VISIBLE else INVISIBLE
    }
}

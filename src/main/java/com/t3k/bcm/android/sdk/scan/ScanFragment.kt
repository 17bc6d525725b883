/*
 * Runs a fingerprint scan screen: it reads its configs from the fragment arguments, checks the
 * camera permission on resume, and optionally shows a finger selection dialog and an intro screen
 * before it initializes the camera and places its preview. onStart builds the RunnerController,
 * CaptureStatus, overlay renderer and CameraController, and starts the core on a background
 * thread. The camera delegate feeds every frame into the core with pushImage, and the core reports
 * back through the ICoreDelegate methods, which update the overlay, CaptureStatus and the flow
 * delegate. Scanning starts only when the logo animation, launched from the camera-started
 * callback, ends and activates the core. Parallax and glare checks can set padTriggered, which
 * turns the final result into a PAD_DETECTED error.
 */
package com.t3k.bcm.android.sdk.scan

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import assistant.ScanAssistant
import bcm.core.finalize.ImageFinalizer
import bcm.core.finalize.dtos.ImageFinalizerAlgorithm
import bcm.core.runner.dtos.AssignedBoundingBoxList
import bcm.core.runner.dtos.FingerImageList
import bcm.core.runner.dtos.Hand
import bcm.core.runner.dtos.InputImage
import bcm.core.runner.dtos.RatedBoundingBoxList
import bcm.core.runner.dtos.Rectangle
import app.camera.CameraController
import app.hand.HandSide
import com.t3k.bcm.android.sdk.R
import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper
import com.t3k.bcm.android.sdk.commons.camera.ICameraDelegate
import com.t3k.bcm.android.sdk.commons.core.ICoreDelegate
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.scan.IBcmFlowDelegate
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmGlobalConfig
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImageLiveScore
import com.t3k.bcm.android.sdk.integration.scan.views.BcmScanFragment
import com.t3k.bcm.android.sdk.scan.capturing.CaptureStatus
import app.binding.FragmentScanBinding
import com.t3k.bcm.android.utils.ui.dialogs.LoadingDialog
import com.t3k.bcm.android.utils.ui.dialogs.PermissionDialog
import display.DisplayUtils
import imaging.GlareCalculator
import com.t3k.bcm.android.utils.image.ImageConverter
import intro.IntroScreen
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.math.roundToInt
import licensing.LicenseSettings
import logging.Logger
import app.overlay.FingerOverlayRenderer
import app.overlay.OverlayView
import pad.PadDetector
import results.FingerCaptureResult
import app.scanner.RunnerController
import selection.FingerSelectionDialog

/**
 * Passes itself to RunnerController as the ICoreDelegate, so the core* and license* overrides
 * below are its callbacks; cameraDelegate, addTrackingOverlayView and finishScan are open for
 * subclasses to change.
 */
open class ScanFragment : Fragment(), ICoreDelegate {

    companion object {
        const val PERMISSIONS_REQUEST_MANDATORY = 100
        /**
         * Stores both configs as Serializable extras under GLOBAL_CONFIG and SCAN_CONFIG, the keys
         * onCreate reads them back from; the returned instance is a BcmScanFragment.
         */
        fun newInstance(globalConfig: BcmGlobalConfig, scanConfig: BcmScanConfig): BcmScanFragment {
            val fragment = BcmScanFragment()
            val args = Bundle()
            args.putSerializable(GLOBAL_CONFIG, globalConfig)
            args.putSerializable(SCAN_CONFIG, scanConfig)
            fragment.arguments = args
            return fragment
        }
        /**
         * Duration in milliseconds of each logo scale animation in startInitTopLogoAnimation.
         */
        const val INIT_ANIMATION_TIME: Int = 500
        const val GLOBAL_CONFIG: String = "globalConfig"
        const val SCAN_CONFIG: String = "scanConfig"
    }

    /**
     * Holds the binding only between onCreateView and onDestroy; it is null outside that window.
     */
    private var _binding: FragmentScanBinding? = null

    /**
     * Throws if used while _binding is null, so every caller must run between onCreateView and
     * onDestroy.
     */
    private val binding get() = _binding!!

    protected lateinit var globalConfig: BcmGlobalConfig
    protected lateinit var scanConfig: BcmScanConfig
    protected lateinit var flowDelegate: IBcmFlowDelegate
    protected lateinit var core: RunnerController
    protected lateinit var camera: CameraController
    protected lateinit var selectedFingers: Set<BcmFingerHand>
    protected lateinit var excludedFingers: Set<BcmFingerHand>
    protected lateinit var captureStatus: CaptureStatus
    private lateinit var tracking: FingerOverlayRenderer
    private lateinit var deviceCalibrationData: BcmDeviceCalibration
    /**
     * Frame size from cameraStartedCallback; it stays 0 until the camera has started, which
     * handDetected tests for before it divides by frameHeight.
     */
    private var frameWidth: Int = 0
    private var frameHeight: Int = 0
    private lateinit var cameraCallback: ICameraDelegate
    private lateinit var trackingOverlayView: OverlayView
    private var fingerSelected = false
    protected var fingerSelectionDialog: FingerSelectionDialog? = null
    /**
     * Set true in onResume and false in onPause; coreFingerImagesResult reports results only while
     * it is true, so a result that arrives after a pause is dropped.
     */
    private var executeFinalResultDelegateCallback: Boolean = true
    /**
     * Cleared in onStart and set by the parallax check in coreBoundingBoxesAssigned or by the
     * glare checks; once set, coreFingerImagesResult reports PAD_DETECTED in place of images.
     */
    private var padTriggered: Boolean = false
    /**
     * Suffix shown in parentheses in the PAD error message: "P" from the parallax path, "G" from
     * the glare paths.
     */
    private var padTriggerInfo: String? = null
    /**
     * One finger-to-rectangle map per assigned-boxes callback that had boxes, given as a whole to
     * PadDetector.checkParallax; initScanService empties it for each new session.
     */
    private var parallaxHistory = mutableListOf<Map<BcmFingerHand, Rectangle>>()
    private var scanAssistant: ScanAssistant? = null
    /**
     * Threshold passed unchanged to PadDetector.checkParallax.
     */
    private val PAD_PARALLAX_THRESHOLD = 0.02
    /**
     * The non-null casts throw if the arguments are missing or were not set by newInstance, so the
     * fragment must be created with both configs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        globalConfig = arguments?.getSerializable(GLOBAL_CONFIG) as BcmGlobalConfig
        scanConfig = arguments?.getSerializable(SCAN_CONFIG) as BcmScanConfig
        selectedFingers = scanConfig.selectedFingers()
        excludedFingers = scanConfig.excludedFingers()

        // Forces the layout direction of the English locale onto the resources, so the scan layout
        // stays left-to-right whatever the device language is.
        val config = resources.configuration
        config.setLayoutDirection(Locale.ENGLISH)
        activity?.createConfigurationContext(config)
        resources.updateConfiguration(config, resources.displayMetrics)

        activity?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // The selection dialog exists only if an activity was attached here; later calls use ?.
        // and skip it otherwise.
        activity?.let {
            fingerSelectionDialog = FingerSelectionDialog(it, globalConfig.branding())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Created on first show, because it needs requireContext, which is not available while the
     * fragment is being constructed.
     */
    private val loadingDialog: AlertDialog by lazy {
        LoadingDialog.getLoadingDialog(requireContext(), "Loading...")
    }

    /**
     * Value passed to camera.setFlash on the next flash-button tap, then flipped; it starts true,
     * so the first tap sends true and shows the flash_off drawable.
     */
    private var isFlash = true

    /**
     * Called from onStart only when the scan view debug mode is on; it shows a flash toggle and an
     * exposure seek bar.
     */
    private fun addDebugView() {
        binding.flashButton?.visibility = View.VISIBLE
        binding.flashButton?.setOnClickListener {
            camera.setFlash(isFlash)
            if (isFlash) {
                binding.flashButton?.setBackgroundResource(R.drawable.bcm_flash_off)
            } else {
                binding.flashButton?.setBackgroundResource(R.drawable.bcm_flash_on)
            }
            isFlash = !isFlash
        }

        binding.debugSeekBar?.visibility = View.VISIBLE
        binding.debugSeekBar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps the seek bar position to an exposure value: progress 0 gives 1.0, 100 gives
                // 0.0 and 200 gives -1.0.
                binding.debugSeekBar?.progress?.let { camera.adjustExposure(-((it-100.0) / 100.0f)) }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private val permissionDialog = PermissionDialog()

    /**
     * Only the first permission's result is checked, because only the camera permission is
     * requested under PERMISSIONS_REQUEST_MANDATORY.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_MANDATORY) {
            // An empty result array, such as from an interrupted request, is ignored.
            if (grantResults.isEmpty()) return
            when (grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> Unit
                // A denial opens the follow-up dialog, which either asks again or sends the user
                // to the app settings.
                PackageManager.PERMISSION_DENIED -> showSecondPermissionRequestMandatory(
                    requestCode, permissions[0]
                )
                else -> Unit
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Runs on every resume: with the camera permission missing it requests it and stops here;
     * otherwise it goes through the optional finger selection and intro screen, and every path
     * ends in initScanService.
     */
    override fun onResume() {
        super.onResume()
        // Re-enables the final result callback that onPause turned off.
        executeFinalResultDelegateCallback = true
        val permission = Manifest.permission.CAMERA
        if (requireContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestRunTimePermissions(arrayOf(permission), PERMISSIONS_REQUEST_MANDATORY)
        } else {
            if (scanConfig.isFingerSelectionOn()) {
                // The callback stores the user's choice before the scan starts, so
                // CaptureStatus.init in cameraStartedCallback uses the updated sets.
                fingerSelectionDialog?.show(excludedFingers, selectedFingers,globalConfig.branding())
                { excluded, selected ->
                    excludedFingers = excluded
                    selectedFingers = selected
                    flowDelegate.bcmFingerSelected(excluded, selected)
                    if (scanConfig.isIntroScreenOn()) {
                        IntroScreen().show(
                            requireContext(),
                            globalConfig.branding()
                        ) {
                            initScanService()
                        }
                    } else {
                        initScanService()
                    }
                }
            } else {
                if (scanConfig.isIntroScreenOn()) {
                    IntroScreen().show(
                        requireContext(),
                        globalConfig.branding()
                    ) {
                        initScanService()
                    }
                } else {
                    initScanService()
                }
            }
        }
    }

    /**
     * Rebuilds the whole capture pipeline on each start, since onPause releases the camera and
     * deactivates the core.
     */
    override fun onStart() {
        super.onStart()
        // PAD state is cleared per start so a detection in an earlier session does not block this
        // one.
        padTriggered = false
        padTriggerInfo = null
        binding.topLogo.visibility = View.INVISIBLE
        customizeActionBar()
        activity?.let { fragmentActivity ->
            trackingOverlayView = OverlayView(fragmentActivity, null)
            tracking = FingerOverlayRenderer(
                fragmentActivity,
                scanConfig,
                globalConfig.branding(),
                scanConfig.scanViewDebugModeIsOn()
            )
            // core has to exist before CaptureStatus, which takes it. The rotation lambda reads
            // camera only when it is called, after camera is assigned below. The core of an
            // earlier start is stopped before it is replaced.
            if (this::core.isInitialized) core.stop()
            core = RunnerController(fragmentActivity, this)
            captureStatus = CaptureStatus(
                fragmentActivity,
                binding.scanOverlay,
                core,
                scanConfig,
                globalConfig.branding(),
                { handSide ->
                    val orientation = fragmentActivity.resources.configuration.orientation
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        val rotation = when (handSide) {
                            HandSide.LEFT -> 0f
                            HandSide.RIGHT -> 180f
                            HandSide.LEFT_THUMB, HandSide.RIGHT_THUMB, HandSide.THUMBS -> 270f
                        }
                        camera.setImageRotation(rotation)
                        tracking.setRotationOffset(rotation)
                    } else {
                        // In landscape only THUMBS changes rotation, to the configured input
                        // rotation turned by half a turn: 90 gives (90 + 180) % 360 = 270.
                        if (handSide == HandSide.THUMBS) {
                            val rotation = ((scanConfig.cameraConfig()
                                .imageInputRotation().toInt() + 180) % 360).toFloat()
                            camera.setImageRotation(rotation)
                            tracking.setRotationOffset(rotation)
                        }
                    }
                },
                { finishScan() }
            )
        }
        // Stays visible until licenseCheckSuccess, licenseCheckError or onPause dismisses it.
        loadingDialog.show()
        // Built from the camera config; initScanService stops with DEVICE_NOT_CALIBRATED when its
        // dpi is 0.
        deviceCalibrationData = DeviceCalibrationDataMapper.getDevicePreCalibrationData(
            scanConfig.cameraConfig().frameResolution(),
            scanConfig.cameraConfig().focusLensPositionFactor(),
            scanConfig.cameraConfig().dpi()
        )
        // Keeps the delegate in a field and hands it to the camera, which calls it with frames,
        // start and error events.
        cameraCallback = cameraDelegate()
        camera = CameraController(
            requireActivity(),
            scanConfig.cameraConfig(),
            cameraCallback,
            deviceCalibrationData
        )

        // core.start runs on a new thread, so onStart returns without waiting for the core to
        // start.
        activity?.let { activity ->
            thread {
                core.start(
                    activity,
                    globalConfig.licensing()
                )
            }
        }
        if (scanConfig.scanViewDebugModeIsOn()) addDebugView()
    }

    /**
     * Stops the assistant and camera, deactivates the core and removes the preview and overlay
     * views, so that the next onStart and initScanService can rebuild them.
     */
    override fun onPause() {
        scanAssistant?.stop()
        camera.release()
        loadingDialog.dismiss()
        super.onPause()
        // Results the core delivers after this point are no longer passed to the flow delegate.
        executeFinalResultDelegateCallback = false
        core.deactivate()
        fingerSelectionDialog?.close()
        trackingOverlayView.clearRenderables()
        binding.cameraContainer.removeAllViews()
        binding.fingerPreviewLayout.removeAllViews()
    }

    /**
     * Stops the core for good and drops the binding, after which binding must not be used.
     */
    override fun onDestroy() {
        super.onDestroy()
        core.stop()
        _binding = null
    }

    /**
     * Starts a capture session once permission and the selection steps are done; both failures
     * report an unrecoverable error and return before any preview is added.
     */
    private fun initScanService() {
        // Parallax is judged only over the finger positions of the current session.
        parallaxHistory = mutableListOf()

        if (deviceCalibrationData.dpi == 0f) {
            flowDelegate.bcmUnrecoverableError(
                IBcmFlowDelegate.BcmScanError.DEVICE_NOT_CALIBRATED,
                "Device is not calibrated. Please use the calibration API to Calibrate the phone."
            )
            return
        }

        // Clears views from an earlier resume so the preview and overlay are not added twice.
        binding.cameraContainer.removeAllViews()
        binding.fingerPreviewLayout.removeAllViews()

        if (!camera.initialize()) {
            flowDelegate.bcmUnrecoverableError(
                IBcmFlowDelegate.BcmScanError.CAMERA_PROBLEM,
                "There is no camera available."
            )
            return
        }

        // After this the camera is expected to call cameraStartedCallback, which adds the overlay
        // and starts the logo animation.
        binding.cameraContainer.addView(camera.getPreviewView())
        camera.getPreviewView()?.requestLayout()
    }

    /**
     * Second step after a denial: if the system says a rationale should be shown, the dialog asks
     * again; otherwise it offers the app details settings, and Deny finishes the activity.
     */
    private fun showSecondPermissionRequestMandatory(requestCode: Int, permission: String) {
        val positiveButtonTitle: String
        val message: String
        when {
            this.shouldShowRequestPermissionRationale(permission) -> {
                message = "This permission is important for a successful Scan."
                positiveButtonTitle = "OK"

                val onPositiveButtonClick = { _: Any, _: Any ->
                    requestPermissions(
                        arrayOf(permission),
                        requestCode
                    )
                }
                val negativeButtonTitle = ""
                val onNegativeButtonClick = { _: Any, _: Any -> }
                permissionDialog.showPermissionDialog(
                    requireContext(),
                    "Important permission required", message, positiveButtonTitle, negativeButtonTitle,
                    onPositiveButtonClick, onNegativeButtonClick
                )
            }

            else -> {
                message =
                    when (requestCode) {
                        PERMISSIONS_REQUEST_MANDATORY -> "Please go to settings to enable camera permission, to start a Scan session."
                        else -> ""
                    }
                positiveButtonTitle = "App settings"
                // Opens the system app details screen for this package, where the user can grant
                // the camera permission by hand.
                val onPositiveButtonClick = { _: Any, _: Any ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts(
                        "package",
                        requireActivity().packageName, null
                    )
                    intent.data = uri
                    requireActivity().startActivity(intent)
                }
                val negativeButtonTitle = "Deny"
                val onNegativeButtonClick = { _: Any, _: Any -> requireActivity().finish() }
                permissionDialog.showPermissionDialog(
                    requireContext(),
                    "Important permission required",
                    message,
                    positiveButtonTitle,
                    negativeButtonTitle,
                    onPositiveButtonClick,
                    onNegativeButtonClick
                )
            }
        }
    }

    /**
     * Called from CaptureStatus and on PAD detection; subclasses can add their own end-of-scan
     * steps.
     */
    open fun finishScan() {
        core.deactivate()
    }

    /**
     * Sizes the overlay to the preview view's layout params; without them it falls back to the
     * frame size with the sides swapped, so a 1920 x 1080 frame gives an overlay 1080 wide and
     * 1920 tall, matching the swapped setPreviewSize call.
     */
    protected open fun addTrackingOverlayView(previewWidth: Int, previewHeight: Int) {
        // The overlay draws through the renderer, so redraws show whatever results the core
        // callbacks last set on it.
        trackingOverlayView.addRenderable { canvas: Canvas -> tracking.drawOverlay(canvas) }
        val cameraView = camera.getPreviewView()
        val cameraWidth = cameraView?.layoutParams?.width ?: previewHeight
        val cameraHeight = cameraView?.layoutParams?.height ?: previewWidth
        val overlayLayoutParams =
            FrameLayout.LayoutParams(cameraWidth, cameraHeight)
        overlayLayoutParams.gravity = Gravity.CENTER
        trackingOverlayView.layoutParams = overlayLayoutParams
        addViewToFingerPreviewLayout(trackingOverlayView)
        binding.fingerPreviewLayout?.requestLayout()
        tracking.setPreviewSize(previewHeight, previewWidth)

        // The assistant needs the preview view, so it is started only when that view exists;
        // onPause stops it.
        if (scanConfig.isScanAssistantEnabled() && cameraView != null) {
            scanAssistant = ScanAssistant(requireContext(), cameraView, trackingOverlayView).apply {
                start()
            }
        }

    }

    protected fun addViewToFingerPreviewLayout(view: View) {
        binding.fingerPreviewLayout?.addView(view)
    }

    /**
     * Skips the request while this fragment's permission dialog is showing, so the follow-up
     * dialog and a new system prompt do not stack.
     */
    protected fun requestRunTimePermissions(permissions: Array<String>, requestCode: Int) {
        if (permissionDialog.appPermissionDialog?.isShowing == true) return
        requestPermissions(permissions, requestCode)
    }

    /**
     * Scales the logo from 0.1 up to 1.3 and back to 1.0 on both axes over INIT_ANIMATION_TIME;
     * the listener sits on the Y animation only, which has the same duration.
     */
    protected fun startInitTopLogoAnimation() {
        val moveXAnim =
            ObjectAnimator.ofFloat(
                binding.topLogo,
                "scaleX",
                *floatArrayOf(0.1f, 1.3f, 1.0f)
            )
        moveXAnim.duration = INIT_ANIMATION_TIME.toLong()
        val moveYAnim =
            ObjectAnimator.ofFloat(
                binding.topLogo,
                "scaleY",
                *floatArrayOf(0.1f, 1.3f, 1.0f)
            )
        moveYAnim.duration = INIT_ANIMATION_TIME.toLong()
        moveYAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The end of the animation is what begins scanning: torch to its configured start
            // state, focus reset, core activated and the flow delegate told the scan is ready.
            override fun onAnimationEnd(animation: Animator) {
                camera.setFlash(scanConfig.cameraConfig().isTorchInitiallyOn())
                camera.resetFocusAdjustment()
                core.activate()
                flowDelegate.bcmReadyToScan()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        moveXAnim.start()
        moveYAnim.start()

        // The logo is shown only if the branding supplies one for this context.
        val hasTopLogo = context?.let { globalConfig.branding().scanLogo(it) }
        if (hasTopLogo != null) {
            binding.topLogo?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the branded logo and sizes the square spacer to 40% of the screen height in landscape
     * or of the screen width otherwise, so a 1080 px wide portrait screen gives 432 px.
     */
    private fun customizeActionBar() {
        context?.let { context -> globalConfig.branding().scanLogo(context)?.let {
            binding.topLogo?.setImageDrawable(resources.getDrawable(it, null))
        } }

        val spacerSize: Int
        val orientation = activity?.resources?.configuration?.orientation
        spacerSize = if (activity != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (DisplayUtils.screenHeight(context) * 0.4f).roundToInt()
        } else {
            (DisplayUtils.screenWidth(context) * 0.4f).roundToInt()
        }
        binding.spacer?.let {
            it.layoutParams.width = spacerSize
            it.layoutParams.height = spacerSize
        }
    }

    /**
     * Reports a hand to the flow delegate: the side comes from the capture state, and only in
     * portrait; otherwise it stays UNKNOWN.
     */
    private fun handDetected(fingerCount: Int, firstFingerWidth: Float) {
        if (fingerCount > 0) {
            var hand = Hand.UNKNOWN
            if (activity != null
                && activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                when (captureStatus.currentCaptureState) {
                    HandSide.LEFT, HandSide.LEFT_THUMB -> hand = Hand.LEFT
                    HandSide.RIGHT, HandSide.RIGHT_THUMB -> hand = Hand.RIGHT
                    HandSide.THUMBS -> {}
                    null -> {}
                }
            }
            // Fill is the first box width over the frame height, capped at 1: 540 over 1080 gives
            // 0.5, and it stays 0 until the frame size is known.
            var fillPercentage = 0.0f
            if (firstFingerWidth > 0 && frameHeight > 0) {
                fillPercentage = (firstFingerWidth / frameHeight)
                if (fillPercentage > 1.0) fillPercentage = 1.0f
            }
            flowDelegate.bcmHandDetected(hand, fingerCount, fillPercentage)
        }
    }

    protected fun showToast(text: String) {
        activity?.runOnUiThread { Toast.makeText(activity, text, Toast.LENGTH_LONG).show() }
    }

    /**
     * Builds the delegate the camera calls: frames go to the core, the start event sets up the
     * overlay and starts the scan, and errors are shown and reported.
     */
    protected open fun cameraDelegate(): ICameraDelegate {
        return object : ICameraDelegate {
            override fun cameraFrameCallback(
                data: ByteArray,
                frameWidth: Int,
                frameHeight: Int,
                dpi: Double,
                distance: Double,
                angle: Double
            ) {
                core.pushImage(
                    data,
                    frameWidth,
                    frameHeight,
                    dpi,
                    distance,
                    angle
                )
            }

            override fun cameraStartedCallback(
                deviceCalibration: BcmDeviceCalibration,
                frameWidth: Int,
                frameHeight: Int
            ) {
                // Frame size is stored before the UI work is posted, so handDetected and the
                // bounding box callbacks can use it.
                this@ScanFragment.frameWidth = frameWidth
                this@ScanFragment.frameHeight = frameHeight
                activity?.run {
                    runOnUiThread {
                        flowDelegate.bcmCameraIsReady(deviceCalibration, frameWidth, frameHeight)
                        // Order matters: the overlay must exist before the animation activates the
                        // core and results start to be drawn.
                        addTrackingOverlayView(frameWidth, frameHeight)
                        startInitTopLogoAnimation()
                        captureStatus.init(selectedFingers, excludedFingers)
                    }
                }
            }

            /**
             * Shows the message as a toast and reports it as an UNKNOWN unrecoverable error.
             */
            override fun cameraProblemCallback(errorMessage: String) {
                activity?.run {
                    runOnUiThread {
                        showToast(errorMessage)
                        flowDelegate.bcmUnrecoverableError(
                            IBcmFlowDelegate.BcmScanError.UNKNOWN,
                            errorMessage
                        )
                    }
                }
            }
        }
    }

    override fun coreStarting() {
    }

    override fun coreTerminating() {
    }

    override fun coreImageReceived(inputImage: InputImage) {
    }

    override fun coreActivated() {
    }

    /**
     * Passes the rated boxes to the camera and the renderer, then reports a hand on the UI thread
     * if enough boxes were found.
     */
    override fun coreBoundingBoxesFound(ratedBoundingBoxes: RatedBoundingBoxList) {
        val handCount = ratedBoundingBoxes.ratedBoundingBoxes.size
        camera.updateBoundingBoxes(ratedBoundingBoxes.ratedBoundingBoxes.toList(), frameWidth, frameHeight)
        tracking.setRatedResults(
            context,
            ratedBoundingBoxes.ratedBoundingBoxes.toList()
        )
        activity?.runOnUiThread {
            if (ratedBoundingBoxes.ratedBoundingBoxes.isEmpty()) return@runOnUiThread
            // Reports only for two or more boxes, or one box when exactly one finger is selected:
            // 1 box with 4 selected fingers returns, 1 box with 1 selected reports.
            if (handCount < 2 && (handCount != 1 || selectedFingers.size != 1)) return@runOnUiThread
            handDetected(handCount, ratedBoundingBoxes.ratedBoundingBoxes.first().rectangle.width.toFloat())
        }
    }

    /**
     * Forwards the assigned boxes to the flow delegate and renderer, adds them to the parallax
     * history when the PAD check is on, and redraws the overlay on the UI thread.
     */
    override fun coreBoundingBoxesAssigned(assignedBoundingBoxes: AssignedBoundingBoxList) {
        val handCount = assignedBoundingBoxes.assignedBoundingBoxes.size
        flowDelegate.bcmBoundingBoxesAssigned(
            assignedBoundingBoxes.assignedBoundingBoxes.toSet()
        )
        tracking.setAssignedResults(
            context,
            assignedBoundingBoxes.assignedBoundingBoxes.toList(),
            selectedFingers,
            deviceCalibrationData
        )

        // Parallax check over the finger positions seen so far
        if (scanConfig.isPadCheckEnabled() == true) {
            // Keys each rectangle by hand and finger; with two boxes for the same key, associate
            // keeps the last one.
            val fingerRectMap = assignedBoundingBoxes.assignedBoundingBoxes.associate { box ->
                BcmFingerHand(box.hand, box.finger) to box.rectangle
            }
            // Frames without assigned boxes add nothing to the history.
            if (fingerRectMap.isNotEmpty()) {
                parallaxHistory.add(fingerRectMap)
                if (PadDetector.checkParallax(
                        parallaxHistory,
                        PAD_PARALLAX_THRESHOLD
                    )
                ) {
                    padTriggered = true
                    padTriggerInfo = "P"
                }
            }
        }

        activity?.runOnUiThread {
            trackingOverlayView.postInvalidate()
            if (assignedBoundingBoxes.assignedBoundingBoxes.isEmpty()) return@runOnUiThread
            handDetected(
                handCount,
                assignedBoundingBoxes.assignedBoundingBoxes.first().rectangle.width.toFloat()
            )
        }
    }

    /**
     * Sends live scores to the flow delegate and the renderer, then updates CaptureStatus with the
     * hand, finger and score of each cached image on the UI thread.
     */
    override fun coreFingerImagesCached(fingerImages: FingerImageList) {
        val liveScores = fingerImages.fingerImages.map {
            BcmFingerImageLiveScore(
                it.distance,
                it.score,
                it.hand,
                it.finger
            )
        }.toSet()
        flowDelegate.bcmFingerImagesCachedLiveScore(liveScores)
        tracking.updateScores(
            context,
            fingerImages.fingerImages.toList(),
            deviceCalibrationData.autoScanTerminationFingerWeights,
            scanConfig.isHapticFeedbackEnabled()
        )
        activity?.runOnUiThread {
            val fingerCaptureResult = fingerImages.fingerImages.map {
                FingerCaptureResult(
                    it.hand,
                    it.finger,
                    it.score
                )
            }.toSet()
            captureStatus.fingerImagesCached(fingerCaptureResult, deviceCalibrationData)
        }
    }

    /**
     * Hands the extracted images to CaptureStatus, tunes exposure from them, and with the PAD
     * check on and the flash lit compares their glare.
     */
    override fun coreFingerImagesExtracted(fingerImages: FingerImageList) {
        activity?.runOnUiThread {
            val fingerCaptureResult = fingerImages.fingerImages.map {
                FingerCaptureResult(
                    it.hand,
                    it.finger,
                    it.score
                )
            }.toSet()
            captureStatus.fingerImagesExtracted(fingerCaptureResult)
        }
        if (fingerImages.fingerImages.isNotEmpty()) {
            // Mean brightness of the extracted images; in debug mode the seek bar controls
            // exposure, so it is not applied then.
            val averageBrightness =
                fingerImages.fingerImages.sumOf { it.brightness } / fingerImages.fingerImages.size
            if(!scanConfig.scanViewDebugModeIsOn()) {
                camera.adjustExposure(averageBrightness)
            }
        }

        // Glare is compared only with the flash on, over every extracted image, not just the
        // selected fingers.
        if (scanConfig.isPadCheckEnabled() && camera.isFlashOn()) {
            val fingerGlareMap: Map<BcmFingerHand, Double> = fingerImages.fingerImages.associate {
                BcmFingerHand(it.hand, it.finger) to
                        GlareCalculator.calculate(
                            it.imageBuffer.data,
                            it.imageBuffer.width.toInt(),
                            it.imageBuffer.height.toInt(),
                            it.imageBuffer.channels.toInt()
                        )
            }
            if (PadDetector.checkGlare(fingerGlareMap)) {
                Logger.log(ScanFragment::class.java, "PAD detected due to glare differences")
                padTriggered = true
                padTriggerInfo = "G"
            }
        }
    }

    /**
     * Builds and reports the final images only while the fragment is resumed; padTriggered is
     * tested before the glare check, after it and after the images are finalized, and any hit
     * reports PAD_DETECTED, ends the scan and discards the images.
     */
    override fun coreFingerImagesResult(fingerImages: FingerImageList) {
        if (executeFinalResultDelegateCallback) {

            if (padTriggered) {
                activity?.run {
                    runOnUiThread {
                        val padTriggerInfoString = if (padTriggerInfo != null) {
                            "Presentation attack detected (${padTriggerInfo})"
                        } else {
                            "Presentation attack detected"
                        }
                        flowDelegate.bcmUnrecoverableError(
                            IBcmFlowDelegate.BcmScanError.PAD_DETECTED,
                            padTriggerInfoString
                        )
                    }
                }
                finishScan()
                return
            }

            if (scanConfig.isPadCheckEnabled() && camera.isFlashOn()) {

                // Unlike the extracted-images check, glare here covers only the selected fingers.
                val glare: Map<BcmFingerHand, Double> = fingerImages.fingerImages
                    .filter { selectedFingers.contains(BcmFingerHand(it.hand, it.finger)) }
                    .associate {
                        BcmFingerHand(it.hand, it.finger) to
                                GlareCalculator.calculate(
                                    it.imageBuffer.data,
                                    it.imageBuffer.width.toInt(),
                                    it.imageBuffer.height.toInt(),
                                    it.imageBuffer.channels.toInt()
                                )
                    }
                if (PadDetector.checkGlare(glare)) {
                    Logger.log(ScanFragment::class.java, "PAD detected due to glare differences")
                    padTriggered = true
                    padTriggerInfo = "G"
                }

            }

            if (padTriggered) {
                activity?.run {
                    runOnUiThread {
                        val padTriggerInfoString = if (padTriggerInfo != null) {
                            "Presentation attack detected (${padTriggerInfo})"
                        } else {
                            "Presentation attack detected"
                        }
                        flowDelegate.bcmUnrecoverableError(
                            IBcmFlowDelegate.BcmScanError.PAD_DETECTED,
                            padTriggerInfoString
                        )
                    }
                }
                finishScan()
                return
            }

            // Each selected finger is finalized twice, with STANDARD and NFIQ2, and both buffers
            // become ARGB bitmaps in one BcmFingerImage.
            val results = fingerImages.fingerImages
                .filter { selectedFingers.contains(BcmFingerHand(it.hand, it.finger)) }
                .map {
                    // Raw buffer conversion; the result is not used
                    ImageConverter.convertImageToArgbBitmap(
                        it.imageBuffer.data,
                        it.imageBuffer.width.toInt(),
                        it.imageBuffer.height.toInt(),
                        it.imageBuffer.channels.toInt()
                    )
                    val standardBuffer = ImageFinalizer.finalize(
                        it.imageBuffer,
                        ImageFinalizerAlgorithm.STANDARD
                    )
                    val standardBitmap = ImageConverter.convertImageToArgbBitmap(
                        standardBuffer.data,
                        standardBuffer.width.toInt(),
                        standardBuffer.height.toInt(),
                        standardBuffer.channels.toInt()
                    )
                    val nfiq2Buffer = ImageFinalizer.finalize(
                        it.imageBuffer,
                        ImageFinalizerAlgorithm.NFIQ2
                    )
                    val nfiq2Bitmap = ImageConverter.convertImageToArgbBitmap(
                        nfiq2Buffer.data,
                        nfiq2Buffer.width.toInt(),
                        nfiq2Buffer.height.toInt(),
                        nfiq2Buffer.channels.toInt()
                    )
                    BcmFingerImage(
                        standardBitmap,
                        nfiq2Bitmap,
                        it.dpi,
                        it.distance,
                        it.score,
                        it.hand,
                        it.finger
                    )
                }.toSet()

            if (padTriggered) {
                activity?.run {
                    runOnUiThread {
                        val padTriggerInfoString = if (padTriggerInfo != null) {
                            "Presentation attack detected (${padTriggerInfo})"
                        } else {
                            "Presentation attack detected"
                        }
                        flowDelegate.bcmUnrecoverableError(
                            IBcmFlowDelegate.BcmScanError.PAD_DETECTED,
                            padTriggerInfoString
                        )
                    }
                }
                finishScan()
                return
            }

            // Called on the thread that delivered the result, not posted to the UI thread like the
            // error paths.
            flowDelegate.bcmFingerImagesResult(results)
        }
    }

    /**
     * Clears the renderer's scores, resets the capture state on the UI thread and turns the flash
     * off.
     */
    override fun coreDeactivated() {
        tracking.clearScores()
        activity?.runOnUiThread { captureStatus.reset() }
        camera.setFlash(false)
    }

    /**
     * Dismisses the loading dialog and saves a non-null token to the license settings, but only
     * while a context is attached.
     */
    override fun licenseCheckSuccess(licenseTokenJson: String?) {
        context?.let { context ->
            loadingDialog.dismiss()
            licenseTokenJson?.let {
                LicenseSettings.getInstance(context).saveLicenseToken(it)
            }
        }
    }

    /**
     * Reports LICENSE_PROBLEM with the message, closes the loading dialog and deactivates the
     * core, all on the UI thread.
     */
    override fun licenseCheckError(errorMessage: String?) {
        activity?.run {
            runOnUiThread {
                flowDelegate.bcmUnrecoverableError(
                    IBcmFlowDelegate.BcmScanError.LICENSE_PROBLEM,
                    """
                    License problem.
                    Details: $errorMessage
                """
                )
                loadingDialog.dismiss()
                core.deactivate()
            }
        }
    }
}

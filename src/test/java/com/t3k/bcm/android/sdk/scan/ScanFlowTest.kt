/*
 * Runs the SDK's scan flow under Robolectric through RecordingScanActivity, a host that keeps
 * every error, result and finger selection the scan reports. TestScanConfig fixes the options.
 * start assigns it to the host before setup, so the fragment reads it when created. Tests then
 * bring up the camera with cameraStarts and feed core callbacks straight into the fragment to
 * drive its states: coreFingerImagesCached, coreFingerImagesResult, coreBoundingBoxesAssigned and
 * coreDeactivated. The licence check refuses in this environment, so LICENSE_PROBLEM may appear
 * among the errors. Core deactivations and stops are counted from BCM-SDK log lines, and
 * reflection reaches the camera engine's private fields.
 */
package com.t3k.bcm.android.sdk.scan

import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.view.Surface
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.camera.CameraController
import app.camera2.Camera2Controller
import app.camera2.CameraPreviewView
import bcm.core.runner.dtos.AssignedBoundingBox
import bcm.core.runner.dtos.AssignedBoundingBoxList
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.FingerImage
import bcm.core.runner.dtos.FingerImageList
import bcm.core.runner.dtos.Hand
import bcm.core.runner.dtos.ImageBuffer
import bcm.core.runner.dtos.RatedBoundingBox
import bcm.core.runner.dtos.Rectangle
import com.t3k.bcm.android.idleMain
import com.t3k.bcm.android.registerBackCamera
import com.t3k.bcm.android.surfaceComesUp
import com.t3k.bcm.android.waitFor
import com.t3k.bcm.android.sdk.R
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig
import com.t3k.bcm.android.sdk.integration.scan.IBcmFlowDelegate.BcmScanError
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.sdk.integration.scan.views.BcmScanActivity
import com.t3k.bcm.android.sdk.integration.scan.views.BcmScanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** A scan host as an app writes one: it records what the scan hands it. */
class RecordingScanActivity : BcmScanActivity() {
    /**
     * Each list gains one entry per callback, in arrival order. Only the error code and the
     * selected fingers are kept; the message and the excluded fingers are dropped.
     */
    val errors = mutableListOf<BcmScanError>()
    val results = mutableListOf<Set<BcmFingerImage>>()
    val selections = mutableListOf<Set<BcmFingerHand>>()
    override fun bcmFingerImagesResult(fingerImages: Set<BcmFingerImage>) { results += fingerImages }
    override fun bcmUnrecoverableError(errorCodeBcm: BcmScanError, errorMessage: String) { errors += errorCodeBcm }
    override fun bcmFingerSelected(excludedFingers: Set<BcmFingerHand>, selectedFingers: Set<BcmFingerHand>) { selections += selectedFingers }
}

/**
 * By default: no finger selection, no intro, no PAD check, manual termination and 500 dpi. The
 * three fingers are two on the left and one on the right, so a scan starts on the left hand and
 * has to switch to the right.
 */
open class TestScanConfig(
    private val selection: Boolean = false,
    private val intro: Boolean = false,
    private val pad: Boolean = false,
    private val termination: ScanTerminationOptions = ScanTerminationOptions.MANUAL,
    private val dpi: Float = 500f,
    private val fingers: Set<BcmFingerHand> = setOf(BcmFingerHand(Hand.LEFT, Finger.INDEX), BcmFingerHand(Hand.LEFT, Finger.MIDDLE),
        BcmFingerHand(Hand.RIGHT, Finger.INDEX)),
) : BcmScanConfig() {
    override fun isFingerSelectionOn() = selection
    override fun isIntroScreenOn() = intro
    override fun isPadCheckEnabled() = pad
    override fun scanTerminationOption() = termination
    override fun selectedFingers() = fingers
    /**
     * Builds a new camera config on each call, using this config's dpi and a fixed focus lens
     * factor of 0.05. A dpi of 0 is what the calibration test uses.
     */
    override fun cameraConfig() = object : BcmCameraConfig() {
        override fun dpi(): Float? = this@TestScanConfig.dpi
        override fun focusLensPositionFactor(): Float? = 0.05f
    }
}

@RunWith(RobolectricTestRunner::class)
class ScanFlowTest {

    @Before
    fun setUp() = registerBackCamera()

    private fun start(config: BcmScanConfig): Pair<RecordingScanActivity, BcmScanFragment> {
        val controller = Robolectric.buildActivity(RecordingScanActivity::class.java)
        // The config must be set on the not-yet-created activity; setup then runs the lifecycle
        // that creates the fragment, and idleMain drains the work it posted.
        controller.get().scanConfig = config
        controller.setup()
        idleMain()
        return controller.get() to controller.get().scanFragment!!
    }

    /**
     * Builds a 4 x 4 single-channel buffer whose 16 bytes hold 0, 16, …, 240 when read as
     * unsigned. Hand and finger are passed as ordinals, with the given score and a fixed 90.0.
     */
    private fun finger(hand: Hand, finger: Finger, score: Double) =
        FingerImage(ImageBuffer(ByteArray(16) { (it * 16).toByte() }, 4, 4, 1), 500.0, 0.0, hand.ordinal, finger.ordinal, score, 90.0)

    /** The preview's surface comes up, as on a device: the camera opens and its session starts. */
    private fun cameraStarts(fragment: BcmScanFragment) {
        // The wait ends once the finger preview holds a child, which the camera start produces.
        // Idling one more second lets timers posted during start-up run.
        surfaceComesUp(fragment.requireView().findViewById(R.id.flCameraPreview))
        waitFor { fragment.requireView().findViewById<android.widget.FrameLayout>(R.id.flFingerPreview).childCount > 0 }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    }

    @Test
    fun theLicenceRefusalReachesTheHostAfterTheFragmentOpens() {
        val (activity, fragment) = start(TestScanConfig())
        assertTrue(fragment.isAdded)
        assertEquals(fragment, activity.supportFragmentManager.findFragmentById(R.id.content_frame))
        waitFor { BcmScanError.LICENSE_PROBLEM in activity.errors }
    }

    @Test
    fun withoutACameraOrCalibrationTheScanReportsWhy() {
        // The camera feature stays switched off for both starts. The second start therefore only
        // needs DEVICE_NOT_CALIBRATED among its errors when the dpi is 0.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        assertTrue(BcmScanError.CAMERA_PROBLEM in start(TestScanConfig()).first.errors)
        assertTrue(BcmScanError.DEVICE_NOT_CALIBRATED in start(TestScanConfig(dpi = 0f)).first.errors)
    }

    @Test
    fun statesAdvanceAsWeightedScoresPassTheThreshold() {
        val (activity, fragment) = start(TestScanConfig())
        cameraStarts(fragment)
        val overlay = fragment.requireView().findViewById<android.widget.RelativeLayout>(R.id.rlScanOverlay)
        // Button extends TextView, so buttons are filtered out to keep only the status texts.
        fun statusText() = (0 until overlay.childCount).map { overlay.getChildAt(it) }.filterIsInstance<TextView>()
            .filter { it !is Button }.joinToString { it.text }
        assertTrue(statusText().contains("LEFT HAND"))

        // middle 0.12 x 1.0 stays under 0.15; index 0.12 x 1.47 passes it
        fragment.coreFingerImagesCached(FingerImageList(arrayOf(finger(Hand.LEFT, Finger.INDEX, 0.12), finger(Hand.LEFT, Finger.MIDDLE, 0.12))))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // After the first list no dialog naming RIGHT may be showing, because the middle finger is
        // still under the threshold.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is AlertDialog && it.findViewById<TextView>(android.R.id.message)?.text?.contains("RIGHT") == true })

        // Middle at 0.2 x 1.0 = 0.2 now passes 0.15 as well, so both left fingers are done and the
        // hand-switch dialog opens; accepting it moves the status to the right hand.
        fragment.coreFingerImagesCached(FingerImageList(arrayOf(finger(Hand.LEFT, Finger.MIDDLE, 0.2))))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val switch = ShadowDialog.getLatestDialog() as AlertDialog
        switch.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        assertTrue(statusText().contains("RIGHT HAND"))
        // No error other than the licence refusal may have been reported.
        assertTrue(activity.errors.none { it != BcmScanError.LICENSE_PROBLEM })
    }

    /** How often the app has asked the core to deactivate. */
    private fun deactivations() = ShadowLog.getLogsForTag("BCM-SDK").count { it.msg == "RunnerController: deactivate" }

    /** The core's licence check refuses, so the test hands on the empty result that a licensed core's deactivation reports. */
    private fun coreDeactivates(fragment: BcmScanFragment) = fragment.coreFingerImagesResult(FingerImageList(emptyArray()))

    @Test
    fun theFinalizeButtonAndTheTimeoutEndTheScan() {
        // With a single finger selected, the overlay holds exactly one button, and single() fails
        // otherwise. Two clicks are made in a row.
        val (activity, fragment) = start(TestScanConfig(fingers = setOf(BcmFingerHand(Hand.LEFT, Finger.INDEX))))
        waitFor { BcmScanError.LICENSE_PROBLEM in activity.errors }
        cameraStarts(fragment)
        val finish = fragment.requireView().findViewById<android.widget.RelativeLayout>(R.id.rlScanOverlay).let { overlay ->
            (0 until overlay.childCount).map { overlay.getChildAt(it) }.filterIsInstance<Button>().single()
        }
        assertEquals("finish", finish.text)
        val before = deactivations()
        finish.performClick()
        finish.performClick()
        idleMain()
        assertTrue(deactivations() > before)
        coreDeactivates(fragment)
        // The host gets exactly one result, the empty set handed on by coreDeactivates.
        assertEquals(listOf(emptySet<BcmFingerImage>()), activity.results)

        // With SCORE_WITH_TIMEOUT, a 0.5 score for the only finger is enough. Idling two seconds
        // lets the timers deactivate the core without any click.
        val (timed, timedFragment) = start(TestScanConfig(fingers = setOf(BcmFingerHand(Hand.LEFT, Finger.INDEX)),
            termination = BcmScanConfig.ScanTerminationOptions.SCORE_WITH_TIMEOUT))
        waitFor { BcmScanError.LICENSE_PROBLEM in timed.errors }
        cameraStarts(timedFragment)
        val timedBefore = deactivations()
        timedFragment.coreFingerImagesCached(FingerImageList(arrayOf(finger(Hand.LEFT, Finger.INDEX, 0.5))))
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(deactivations() > timedBefore)
        coreDeactivates(timedFragment)
        assertEquals(1, timed.results.size)
    }

    @Test
    fun theFinalListBecomesTwoFinalizedBitmapsPerSelectedFinger() {
        val (activity, fragment) = start(TestScanConfig())
        // Only the left index was selected, so the left pinky's image is dropped and one image
        // comes back. Its width of 4 matches the buffer's.
        fragment.coreFingerImagesResult(FingerImageList(arrayOf(finger(Hand.LEFT, Finger.INDEX, 0.8), finger(Hand.LEFT, Finger.PINKY, 0.9))))
        val result = activity.results.single().single()
        assertEquals(Hand.LEFT to Finger.INDEX, result.hand to result.finger)
        assertEquals(4, result.defaultImage.width)
        // the NFIQ2 image is the standard one inverted
        assertEquals(0xff, (result.defaultImage.getPixel(0, 0) and 0xff) + (result.nfiq2Image.getPixel(0, 0) and 0xff))
    }

    @Test
    fun aPresentationAttackIsReportedInsteadOfImages() {
        val (activity, fragment) = start(TestScanConfig(pad = true))
        // Over 12 frames, both boxes shift 10 px per frame, from x 100 and 200 to 210 and 310,
        // keeping their 100 px gap. The final list that follows must then yield PAD_DETECTED and
        // no images.
        repeat(12) { step ->
            // the whole hand slides as one piece: no parallax
            fragment.coreBoundingBoxesAssigned(AssignedBoundingBoxList(arrayOf(
                AssignedBoundingBox(Rectangle(100.0 + step * 10, 200.0, 80.0, 160.0, 0.0), 0, 1, intArrayOf()),
                AssignedBoundingBox(Rectangle(200.0 + step * 10, 200.0, 80.0, 160.0, 0.0), 0, 2, intArrayOf()))))
        }
        fragment.coreFingerImagesResult(FingerImageList(arrayOf(finger(Hand.LEFT, Finger.INDEX, 0.8))))
        idleMain()
        assertTrue(BcmScanError.PAD_DETECTED in activity.errors)
        assertTrue(activity.results.isEmpty())
    }

    @Test
    fun fingerSelectionHandsTheChoiceOnAndTheIntroComesBeforeTheScan() {
        val (activity, _) = start(TestScanConfig(selection = true, intro = true))
        val selection = ShadowDialog.getLatestDialog() as AlertDialog
        val buttons = mutableListOf<Button>()
        // The finger buttons are not the dialog's standard buttons, so they are found by walking
        // the whole view tree from the decor view.
        fun collect(v: android.view.View) {
            if (v is Button) buttons += v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(selection.window!!.decorView)
        // Clicking "R index" removes the right index from the three defaults, so the host receives
        // the two left fingers as the selection.
        buttons.first { it.text == "R index" }.performClick()
        buttons.first { it.text == "start" }.performClick()
        idleMain()
        assertEquals(setOf(BcmFingerHand(Hand.LEFT, Finger.INDEX), BcmFingerHand(Hand.LEFT, Finger.MIDDLE)), activity.selections.single())

        val container = activity.findViewById<android.widget.FrameLayout>(R.id.flCameraPreview)
        val intro = ShadowDialog.getLatestDialog() as AlertDialog
        // The intro dialog holds the camera back: the preview container stays empty until its
        // positive button is pressed.
        assertEquals(0, container.childCount)
        intro.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        assertEquals(1, container.childCount)
    }

    /**
     * Same setup order as start: the single-finger SCORE_WITH_TIMEOUT config is assigned before
     * setup.
     */
    private fun timedScan() = Robolectric.buildActivity(RecordingScanActivity::class.java).apply {
        get().scanConfig = TestScanConfig(fingers = setOf(BcmFingerHand(Hand.LEFT, Finger.INDEX)),
            termination = BcmScanConfig.ScanTerminationOptions.SCORE_WITH_TIMEOUT)
        setup()
        idleMain()
    }

    @Test
    fun aScanBackFromTheBackgroundStopsTheCoreOfItsEarlierStart() {
        val controller = timedScan()
        fun stops() = ShadowLog.getLogsForTag("BCM-SDK").count { it.msg == "RunnerController: stop" }
        val before = stops()
        // A trip through the background and back must stop the core of the earlier start exactly
        // once.
        controller.pause().stop().restart().start().resume()
        idleMain()
        assertEquals(before + 1, stops())
    }

    @Test
    fun aScanPausedWhileItsTimersRanStillEndsAfterItResumes() {
        val controller = timedScan()
        val fragment = controller.get().scanFragment!!
        cameraStarts(fragment)
        // the score starts the state switch and the finish timers; a pause then deactivates the core
        fragment.coreFingerImagesCached(FingerImageList(arrayOf(finger(Hand.LEFT, Finger.INDEX, 0.5))))
        // coreDeactivated is called by hand to report the deactivation the pause asked for. After
        // resume, a second camera start and score must still end the scan within two seconds.
        controller.pause()
        fragment.coreDeactivated()
        controller.resume()
        idleMain()

        cameraStarts(fragment)
        val before = deactivations()
        fragment.coreFingerImagesCached(FingerImageList(arrayOf(finger(Hand.LEFT, Finger.INDEX, 0.5))))
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(deactivations() > before)
    }

    /**
     * getDeclaredField only finds fields declared on that exact class, so it names ScanFragment,
     * the class that holds "camera", rather than BcmScanFragment.
     */
    private fun camera(fragment: BcmScanFragment) =
        ScanFragment::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(fragment) as CameraController

    /** A field of the camera engine behind the fragment's camera controller. */
    private fun <T> engineField(fragment: BcmScanFragment, name: String): T {
        val engine = CameraController::class.java.getDeclaredField("engine").apply { isAccessible = true }.get(camera(fragment))
        // The cast to T is unchecked here; a wrong type only fails where the caller uses the
        // value.
        @Suppress("UNCHECKED_CAST")
        return Camera2Controller::class.java.getDeclaredField(name).apply { isAccessible = true }.get(engine) as T
    }

    @Test
    fun focusBeforeTheSessionLeavesTheCameraUnlockedAndMeteringTriggersThePrecaptureOnce() {
        val characteristics = shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
            .getCameraCharacteristics("0"))
        // A 4000 x 3000 active array and one region each for AF, AE and AWB let the camera accept
        // focus and metering regions.
        characteristics.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
        for (key in listOf(CameraCharacteristics.CONTROL_MAX_REGIONS_AF,
                CameraCharacteristics.CONTROL_MAX_REGIONS_AE, CameraCharacteristics.CONTROL_MAX_REGIONS_AWB)) {
            characteristics.set(key, 1)
        }
        val (_, fragment) = start(TestScanConfig())
        // the outputs are set up at once; the camera opens, and its request builder is made, a moment later
        surfaceComesUp(fragment.requireView().findViewById(R.id.flCameraPreview))
        // The camera's request builder does not exist yet, so the call may throw; runCatching
        // absorbs that, and the check is that cameraLock is not left held.
        runCatching { camera(fragment).adjustFocusPoint(0.5f) }
        assertTrue(!engineField<java.util.concurrent.locks.ReentrantLock>(fragment, "cameraLock").isLocked)

        waitFor { fragment.requireView().findViewById<android.widget.FrameLayout>(R.id.flFingerPreview).childCount > 0 }
        // Metering on a box in a 1920 x 1080 frame fires the precapture. Afterwards the builder's
        // trigger must read IDLE, so later requests do not fire it again.
        camera(fragment).updateBoundingBoxes(listOf(RatedBoundingBox(Rectangle(500.0, 400.0, 200.0, 300.0, 0.0), 0.9)), 1920, 1080)
        val builder = engineField<CaptureRequest.Builder>(fragment, "requestBuilder")
        assertEquals(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE, builder.get(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER))
    }

    @Test
    fun aCameraThatCannotBeSetUpIsReported() {
        // Without a stream configuration map the camera outputs cannot be set up, and the scan
        // reports UNKNOWN.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
            .getCameraCharacteristics("0")).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, null)
        val (activity, fragment) = start(TestScanConfig())
        surfaceComesUp(fragment.requireView().findViewById(R.id.flCameraPreview))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        waitFor { BcmScanError.UNKNOWN in activity.errors }
    }

    @Test
    fun thePreviewKeepsTheVideosRatioWhicheverWayThePhoneLiesSideways() {
        val application = RuntimeEnvironment.getApplication()
        val preview = CameraPreviewView(application, TestScanConfig().cameraConfig())
        val display = shadowOf(application.getSystemService(WindowManager::class.java).defaultDisplay)
        // Sets the display rotation first, then sizes the preview for a 1920 x 1080 video. The
        // layout size must match for both sideways rotations.
        fun size(rotation: Int): Pair<Int, Int> {
            display.setRotation(rotation)
            preview.setSurfaceViewSize(1920, 1080)
            return preview.layoutParams.width to preview.layoutParams.height
        }
        assertEquals(size(Surface.ROTATION_90), size(Surface.ROTATION_270))
    }
}

/*
 * Runs the calibration activity in Robolectric with synthetic camera frames, checking the ID-card,
 * QR-code and ruler paths and the stored pre-calibration values. `open` sets the mode, brings up
 * the preview surface and waits for the calibration view. `device` reaches the fragment's camera
 * delegate through reflection, and `deliver` pushes luma frames from a pixel function into it.
 * `sweep` presses Calibrate, then feeds one frame per 600 ms timer step, each blurred by how far
 * the current focus slider value is from a chosen sharp point. The camera's best focus therefore
 * follows that point, and the tests check the focus and DPI that end up in the settings.
 */
package com.t3k.bcm.android.main.calibration

import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.camera.CameraController
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.idleMain
import com.t3k.bcm.android.main.calibration.info.DeviceCalibrationControl
import com.t3k.bcm.android.registerBackCamera
import com.t3k.bcm.android.resetSettingsStore
import com.t3k.bcm.android.sdk.R
import com.t3k.bcm.android.sdk.commons.camera.ICameraDelegate
import com.t3k.bcm.android.surfaceComesUp
import com.t3k.bcm.android.waitFor
import com.t3k.bcm.android.yuvFrame
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ui.ViewFinderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CalibrationTest {

    private val settings get() = SettingsStore.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        resetSettingsStore()
        registerBackCamera()
    }

    private lateinit var controller: ActivityController<BcmSdkCalibrationActivityOverride>

    /**
     * The ID-card flag must be set before the activity is built, since the activity reads it while
     * it sets up.
     */
    private fun open(idCard: Boolean): BcmSdkCalibrationActivityOverride {
        settings.idCardCalibrationIsOn = idCard
        controller = Robolectric.buildActivity(BcmSdkCalibrationActivityOverride::class.java).setup()
        val activity = controller.get()
        idleMain()
        surfaceComesUp(activity.findViewById(R.id.flCameraPreview))
        // The test waits until the calibration preview holds a child before sending frames, then
        // gives the looper one more second.
        waitFor { activity.findViewById<android.view.ViewGroup>(R.id.flCalibrationPreview).childCount > 0 }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return activity
    }

    /** The fragment's camera delegate, where the camera delivers its frames. */
    private fun device(activity: BcmSdkCalibrationActivityOverride): ICameraDelegate {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!
        // Searches from the fragment's class up through its superclasses for a declared `camera`
        // field, since it may be declared in a base class.
        val camera = generateSequence<Class<*>>(fragment.javaClass) { it.superclass }
            .mapNotNull { runCatching { it.getDeclaredField("camera") }.getOrNull() }.first()
            .apply { isAccessible = true }.get(fragment) as CameraController
        return CameraController::class.java.getDeclaredField("cameraDelegate").apply { isAccessible = true }.get(camera) as ICameraDelegate
    }

    private fun deliver(device: ICameraDelegate, width: Int, height: Int, luma: (Int, Int) -> Int) {
        // Frames go straight into the delegate's `cameraFrameCallback`, as the camera would
        // deliver them.
        device.cameraFrameCallback(yuvFrame(width, height, luma), width, height * 3 / 2, 0.0, 0.0, 0.0)
        // The short sleep and the idle that follows let the frame's effects reach the UI before
        // the caller continues.
        Thread.sleep(40)
        idleMain()
    }

    /** A scene blurred by how far the lens is from focus: a box blur of radius 6 x |focus - sharpAt| / 0.1. */
    private fun blurred(scene: (Int, Int) -> Int, focus: Float, sharpAt: Float): (Int, Int) -> Int {
        // For example, with focus 0.5 and sharp point 0, r is 30 and the step is 15. Each pixel is
        // then the mean of 25 samples at offsets -30, -15, 0, 15 and 30. At the sharp point r is 0
        // and the scene is unchanged.
        val r = (abs(focus - sharpAt) / 0.1f * 6).toInt()
        return { x, y ->
            var sum = 0
            var n = 0
            for (dy in -r..r step maxOf(1, r / 2)) for (dx in -r..r step maxOf(1, r / 2)) { sum += scene(x + dx, y + dy); n++ }
            sum / n
        }
    }

    /**
     * The focus slider runs 0 to 100, so the value is read as a fraction from 0 to 1.
     */
    private fun focus(activity: BcmSdkCalibrationActivityOverride) = activity.findViewById<SeekBar>(R.id.seekBarCameraFocusPoint).progress / 100f

    /**
     * The offset of 100 keeps the division positive for blur samples left of or above the origin.
     * Otherwise integer division would round -3 to 3 all to 0 and draw one square at double width.
     */
    private val checkers: (Int, Int) -> Int = { x, y -> if (((x + 100) / 4 + (y + 100) / 4) % 2 == 0) 30 else 220 }

    /** A 200 x 126 px card (ID-1) on a dark scene. */
    private val card: (Int, Int) -> Int = { x, y -> if (x in 60 until 260 && y in 50 until 176) 230 else 25 }

    /** Sweeps the focus, one frame a timer step, until the sweep has ended. */
    private fun sweep(activity: BcmSdkCalibrationActivityOverride, steps: Int, sharpAt: Float, scene: (Int, Int) -> Int) {
        val device = device(activity)
        activity.findViewById<Button>(R.id.btnCalibrate).performClick()
        repeat(steps) {
            deliver(device, 96, 64, blurred(scene, focus(activity), sharpAt))
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        }
        // After the steps, the extra wait and idle let the sweep finish before the caller checks
        // it.
        Thread.sleep(1200)
        idleMain()
    }

    private fun acceptResult() {
        // This waits for the result dialog and accepts it with its positive button, which is what
        // stores the result.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
    }

    @Test
    fun theIdCardCalibrationKeepsTheSharpestFocusAndStoresTheCardsDpi() {
        val activity = open(idCard = true)
        // the card's frame lies within the overlay
        val overlay = activity.findViewById<android.view.ViewGroup>(R.id.rlScanOverlay)
        fun frame(name: String) = ViewFinderView::class.java.getDeclaredField(name).apply { isAccessible = true }.getFloat(overlay.getChildAt(0))
        // The frame drawn by the overlay's first child must lie fully inside the overlay
        // horizontally and start at or below its top.
        assertTrue(frame("x0") >= 0 && frame("x0") + frame("size") <= overlay.width && frame("y0") >= 0)
        sweep(activity, 17, 0.3f, checkers)
        // The sweep must leave the slider at the sharp point it was given.
        assertEquals(0.3f, focus(activity), 0.001f)

        val device = device(activity)
        repeat(5) { deliver(device, 320, 240, card) }
        acceptResult()

        // The card is 200 px wide, and an ID-1 card is 85.6 mm (3.37 in), so the expected DPI is
        // about 59.3.
        assertEquals(200 / (85.6f / 25.4f), settings.cameraDpi!!, 1f)
        assertEquals(0.3f, settings.cameraFocusPoint, 0.001f)
        assertTrue(settings.deviceIsCalibratedManually)
        assertTrue(DeviceCalibrationControl.isDeviceCalibrated(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anIdCardCalibrationPausedAtItsResultTakesFramesAgainAfterItResumes() {
        val activity = open(idCard = true)
        sweep(activity, 17, 0.3f, checkers)
        repeat(5) { deliver(device(activity), 320, 240, card) }
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The pause and resume happen while the result dialog is still open. The surface is raised
        // again after the resume, because the test's frames only reach the calibration once it is
        // back.
        controller.pause().resume()
        idleMain()
        surfaceComesUp(activity.findViewById(R.id.flCameraPreview))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // A uniformly dark frame holds no card, so the status reading "not found" proves frames
        // are being processed again.
        deliver(device(activity), 320, 240) { _, _ -> 25 }
        waitFor { activity.findViewById<TextView>(R.id.tvAutoStatus).text == "not found" }
    }

    @Test
    fun aQrCodeSweepTooNearLetsTheUserTryAgain() {
        val activity = open(idCard = false)
        // A flat scene looks the same at every focus value, so the sweep's best focus is too near
        // and the result is a failure.
        sweep(activity, 26, 0f) { _, _ -> 128 }
        acceptResult()
        // In QR mode, accepting the failure leaves Calibrate and the auto-mode switch enabled for
        // another attempt.
        assertTrue(activity.findViewById<Button>(R.id.btnCalibrate).isEnabled)
        assertTrue(activity.findViewById<Switch>(R.id.swAutoMode).isEnabled)
    }

    @Test
    fun aBestFocusTooNearFailsTheCalibration() {
        val activity = open(idCard = true)
        sweep(activity, 17, 0f) { _, _ -> 128 }
        val failed = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Device distance too near! Please try again.", failed.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        assertTrue(activity.isFinishing)
        assertFalse(DeviceCalibrationControl.isDeviceCalibrated(activity))
    }

    @Test
    fun theQrCodeCalibrationMeasuresTheCodeAutomatically() {
        val activity = open(idCard = false)
        // a 25 x 25 module code, 4 px a module, with a quiet zone, on a 200 x 160 frame
        val code = QRCodeWriter().encode("BCM calibration", BarcodeFormat.QR_CODE, 0, 0)
        val modules = code.width
        val scene: (Int, Int) -> Int = { x, y ->
            val mx = (x - 40) / 4
            val my = (y - 20) / 4
            if (x >= 40 && y >= 20 && mx < modules && my < modules && code.get(mx, my)) 20 else 235
        }
        sweep(activity, 26, 0.1f, scene)
        val device = device(activity)
        repeat(5) { deliver(device, 200, 160, scene) }
        acceptResult()
        // the code without its quiet zone is (modules - 2 x 4) modules of 4 px, over 3.5 in
        assertEquals((modules - 8) * 4 / 3.5f, settings.cameraDpi!!, 2f)
        assertEquals(0.1f, settings.cameraFocusPoint, 0.015f)
    }

    private fun touch(activity: BcmSdkCalibrationActivityOverride, action: Int, vararg xs: Float) {
        val t = SystemClock.uptimeMillis()
        // Each finger gets pointer id equal to its index, and all touches lie at y = 200, so only
        // the x spacing matters.
        val props = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { i -> MotionEvent.PointerCoords().apply { x = xs[i]; y = 200f; pressure = 1f; size = 1f } }
        activity.onTouchEvent(MotionEvent.obtain(t, t, action, xs.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun theRulerPinchedToAKnownObjectGivesTheDpi() {
        val activity = open(idCard = false)
        activity.findViewById<Switch>(R.id.swAutoMode).isChecked = false
        val indicator = activity.findViewById<View>(R.id.vMeasureIndicator)
        touch(activity, MotionEvent.ACTION_DOWN, 100f)
        // The second finger goes down as pointer index 1, encoded into the action's pointer-index
        // bits.
        touch(activity, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 220f)
        // Each move spreads the fingers 20 px further apart, from 120 px to 220 px after five
        // moves.
        for (step in 1..5) touch(activity, MotionEvent.ACTION_MOVE, 100f - step * 10, 220f + step * 10)
        val width = indicator.layoutParams.width
        val screen = activity.resources.displayMetrics.widthPixels
        // The ruler's width must come out between 20% and 90% of the screen width.
        assertTrue(width in (screen * 0.2).toInt()..(screen * 0.9).toInt())

        activity.findViewById<Button>(R.id.btnCalibrate).performClick()
        acceptResult()
        val preview = activity.findViewById<android.view.ViewGroup>(R.id.flCameraPreview).getChildAt(0).layoutParams.width
        // The expected DPI is the ruler width scaled by 1920 over the preview's width, then
        // divided by 3.5 in.
        assertEquals(width * 1920f / preview / 3.5f, settings.cameraDpi!!, 0.5f)
    }

    @Test
    fun withoutACameraTheCalibrationReportsAndFinishes() {
        // With the camera feature off, the activity reports an error dialog containing
        // `CAMERA_PROBLEM` instead of a preview.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        val activity = Robolectric.buildActivity(BcmSdkCalibrationActivityOverride::class.java).setup().get()
        idleMain()
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("CAMERA_PROBLEM"))
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePreCalibrationFillsAnEmptyStoreButNeverOverwritesAManualOne() {
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.shadows.ShadowBuild.setModel("Pixel 6")
        org.robolectric.shadows.ShadowBuild.setManufacturer("Google")
        // With the model and manufacturer set first, the pre-calibration writes 404 into an empty
        // store.
        DeviceCalibrationControl.setPreCalibrationIfNull(app)
        assertEquals(404f, settings.cameraDpi)
        settings.cameraDpi = 610f
        settings.deviceIsCalibratedManually = true
        // While the manual flag is set, the best pre-calibration leaves the manual DPI alone. Once
        // the flag is cleared, the same call writes the preset value back.
        DeviceCalibrationControl.setDeviceBestPreCalibration(app)
        assertEquals(610f, settings.cameraDpi)
        settings.deviceIsCalibratedManually = false
        DeviceCalibrationControl.setDeviceBestPreCalibration(app)
        assertEquals(404f, settings.cameraDpi)
    }
}

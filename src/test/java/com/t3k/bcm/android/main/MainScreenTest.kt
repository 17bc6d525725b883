/*
 * Drives the main screen, the splash screen and the settings dialogs through Robolectric against a
 * shared `SettingsStore`. `setUp` resets the store, points the enrollment base URL at
 * `StandInServers` and starts those servers before each test. `openMain` keeps the controller in
 * `main` so that `tearDown` can pause and stop it. `started` reads the next recorded activity
 * start, which is how the tests follow navigation without launching other screens.
 */
package com.t3k.bcm.android.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import bcmstandin.StandInServers
import com.google.zxing.integration.android.IntentIntegrator
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.idleMain
import com.t3k.bcm.android.main.calibration.BcmSdkCalibrationActivityOverride
import com.t3k.bcm.android.main.scan.usecase.capturing.BcmScanActivityOverride
import com.t3k.bcm.android.main.scan.usecase.identification.IdentificationScanActivityOverride
import com.t3k.bcm.android.main.scan.usecase.verification.VerificationActivity
import com.t3k.bcm.android.resetSettingsStore
import com.t3k.bcm.android.splashscreen.StartActivity
import com.t3k.bcm.android.waitFor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val settings get() = SettingsStore.getInstance(app)
    /**
     * Holds only the most recently opened main activity. Tests that open it again destroy the
     * previous one first.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        resetSettingsStore()
        // The URL is set before the servers start and before any activity is built, so the main
        // screen talks to them from its first check.
        settings.openAfisEnrollmentBaseUrl = StandInServers.ENROLLMENT_URL
        StandInServers.start()
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()
    }

    private fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get().also { idleMain() }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * This returns null when no activity start was recorded. Each read consumes the start it
     * returns.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun theSplashLeadsToTheMainScreen() {
        val controller = Robolectric.buildActivity(StartActivity::class.java).setup()
        // a stop and start on the way, as when another window covers the splash for a moment
        controller.pause().stop().restart().start().resume()
        val start = controller.get()
        // After the extra stop and start, the splash must still hold exactly one fragment, not a
        // duplicate.
        assertEquals(1, start.supportFragmentManager.fragments.size)
        assertTrue(start.findViewById<View>(R.id.ivLogo).visibility == View.VISIBLE)
        // Two seconds of main-looper time are enough for the splash to move on to the main screen
        // and finish itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, started(start))
        assertTrue(start.isFinishing)
    }

    @Test
    fun theButtonsOpenTheirScreensThroughTheCalibrationWarning() {
        val activity = openMain()
        // A fresh store shows the calibration warning, so the first click opens it before
        // navigating.
        assertTrue(settings.showWarningIfNotCalibrated)
        activity.findViewById<Button>(R.id.btn_capture_fingerprint).performClick()
        latestDialog().findViewById<CheckBox>(R.id.cb_dont_show)!!.isChecked = true
        latestDialog().findViewById<Button>(R.id.b_ok)!!.performClick()
        assertEquals(BcmScanActivityOverride::class.java.name, started(activity))
        // Ticking "don't show" stores the flag. The later clicks then navigate without opening a
        // new dialog, which the unchanged dialog count confirms.
        assertTrue(settings.doNotShowWarningIfNotCalibratedAgain)

        val warnings = ShadowDialog.getShownDialogs().size
        activity.findViewById<Button>(R.id.btn_identification).performClick()
        assertEquals(IdentificationScanActivityOverride::class.java.name, started(activity))
        activity.findViewById<Button>(R.id.btn_verification).performClick()
        assertEquals(VerificationActivity::class.java.name, started(activity))
        assertEquals(warnings, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun matchingButtonsFollowTheModesAndTheTogglesFlipTheirSettings() {
        val plain = openMain()
        assertFalse(plain.findViewById<Button>(R.id.btn_verification).isEnabled)
        // Each variant is fully destroyed before `openMain` builds the next one with the changed
        // settings.
        main!!.pause().stop().destroy()

        settings.matchMode = true
        val matching = openMain()
        assertTrue(matching.findViewById<Button>(R.id.btn_identification).isEnabled)
        main!!.pause().stop().destroy()

        settings.recordingModeOn = true
        val recording = openMain()
        // In recording mode the verification button is removed from the layout, not just disabled.
        assertEquals(View.GONE, recording.findViewById<Button>(R.id.btn_verification).visibility)

        val fingers = settings.fingerSelectionEnabled
        recording.findViewById<ImageButton>(R.id.iBtn_finger_selection_on).performClick()
        assertEquals(!fingers, settings.fingerSelectionEnabled)
        recording.findViewById<ImageButton>(R.id.iBtn_phone_rotation).performClick()
        assertTrue(settings.handRotationEnabled)
        // Turning hand rotation on flips the icon vertically.
        assertEquals(-1f, recording.findViewById<ImageButton>(R.id.iBtn_phone_rotation).scaleY)
        recording.findViewById<ImageButton>(R.id.iBtn_intro_screen).performClick()
        assertTrue(settings.introScreenEnabled)
    }

    @Test
    fun theSettingsIconShowsWhetherTheServerAnswers() {
        val activity = openMain()
        val icon = activity.findViewById<ImageButton>(R.id.iBtn_settings)
        // The icon turns green once the server has answered.
        waitFor { icon.colorFilter == PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY) }
        StandInServers.stop()
        // After the servers stop, this polls for up to 12 seconds. The `return` inside the inline
        // `repeat` leaves the test as soon as the icon turns red, and otherwise the assertion
        // below fails.
        repeat(12) { Thread.sleep(1000); idleMain(); if (icon.colorFilter == PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY)) return }
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), icon.colorFilter)
    }

    private fun openSettings(activity: MainActivity): AlertDialog {
        activity.findViewById<ImageButton>(R.id.iBtn_settings).performClick()
        idleMain()
        return latestDialog()
    }

    @Test
    fun theSettingsDialogStoresEachSetting() {
        settings.cameraDpi = 512f
        settings.cameraFocusPoint = 0.3f
        settings.deviceIsCalibratedManually = true
        val activity = openMain()
        val dialog = openSettings(activity)
        assertEquals("512.0", dialog.findViewById<TextView>(R.id.tv_camera_dpi_calibrated)!!.text.toString())
        // Each lambda gives the value expected after one toggle. Settings that default to true are
        // negated, so every pair must be true once its switch is flipped.
        for ((switch, setting) in listOf<Pair<Int, () -> Boolean>>(R.id.sw_vibration to { !settings.vibrationOn },
            R.id.sw_scan_assistant to { !settings.scanAssistantEnabled }, R.id.sw_whitelabel to { settings.whiteLabelOn },
            R.id.sw_pad_check to { settings.padCheckEnabled }, R.id.sw_id_card_calibration to { !settings.idCardCalibrationIsOn })) {
            dialog.findViewById<Switch>(switch)!!.toggle()
            // The switch's resource entry name is the failure message, so a failing pair is named.
            assertTrue(activity.resources.getResourceEntryName(switch), setting())
        }
        dialog.findViewById<Switch>(R.id.swCustomCalibrationDataSwitch)!!.isChecked = true
        assertTrue(settings.customCalibrationMode)
        dialog.findViewById<SeekBar>(R.id.seekBarCustomFocusPoint)!!.progress = 12
        dialog.findViewById<SeekBar>(R.id.seekBarCustomResolution)!!.progress = 600
        // The focus bar's progress is divided by 100 (12 gives 0.12). The resolution bar's
        // progress is taken as the DPI directly.
        assertEquals(0.12f, settings.cameraFocusPoint, 0.0001f)
        assertEquals(600f, settings.cameraDpi)

        dialog.findViewById<AppCompatButton>(R.id.btn_license_key)!!.performClick()
        latestDialog().findViewById<AppCompatEditText>(R.id.etLicenseKey)!!.setText("TYPED-KEY")
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("TYPED-KEY", settings.licenseKey)
        dialog.findViewById<AppCompatButton>(R.id.btn_license_key)!!.performClick()
        latestDialog().findViewById<AppCompatButton>(R.id.btnScanQrCode)!!.performClick()
        // The QR path starts the zxing scanner for a result. The test answers it with a
        // `SCAN_RESULT` extra, the key that zxing's integrator reads.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "QR-KEY"))
        assertEquals("QR-KEY", settings.licenseKey)

        val again = openSettings(activity)
        again.findViewById<AppCompatButton>(R.id.btn_reset_settings)!!.performClick()
        assertTrue(settings.vibrationOn)
        assertNull(settings.cameraDpi)
        // Resetting restores the defaults and also closes the settings dialog, so a fresh dialog
        // is opened for the last step.
        assertFalse(again.isShowing)

        openSettings(activity).findViewById<AppCompatButton>(R.id.btn_calibrate_start)!!.performClick()
        assertEquals(BcmSdkCalibrationActivityOverride::class.java.name, started(activity))
    }

    @Test
    fun expertMatchAndDeveloperModesNeedTheirSteps() {
        val activity = openMain()
        openSettings(activity).findViewById<AppCompatButton>(R.id.bt_bcm_match_mode)!!.performClick()
        latestDialog().findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        latestDialog().findViewById<AppCompatButton>(R.id.btn_yes)!!.performClick()
        assertTrue(settings.matchMode)
        // Switching match mode on through its agreement dialog must not switch expert mode on.
        assertFalse(settings.settingsExpertModeOn)

        openSettings(activity).findViewById<AppCompatButton>(R.id.bt_bcm_expert_mode)!!.performClick()
        // Expert mode needs the password and then a second agreement dialog. The idle lets the
        // agreement dialog appear after the login.
        latestDialog().findViewById<EditText>(R.id.et_pass)!!.setText("EXPERT_MODE_PASSWORD")
        latestDialog().findViewById<Button>(R.id.btn_login)!!.performClick()
        idleMain()
        latestDialog().findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        latestDialog().findViewById<AppCompatButton>(R.id.btn_yes)!!.performClick()
        assertTrue(settings.settingsExpertModeOn)

        val expert = openSettings(activity)
        assertEquals(View.VISIBLE, expert.findViewById<View>(R.id.expert_setting)!!.visibility)
        // Eight clicks on the expert row turn developer mode on, after which a newly opened
        // settings dialog shows the developer section.
        repeat(8) { expert.findViewById<View>(R.id.rl_bcm_sdk_expert)!!.performClick() }
        assertTrue(settings.devMode)
        assertEquals(View.VISIBLE, openSettings(activity).findViewById<View>(R.id.developer_setting)!!.visibility)
    }
}

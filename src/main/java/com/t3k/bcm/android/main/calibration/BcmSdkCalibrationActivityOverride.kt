/*
 * Runs the SDK's calibration screen and stores what it measures in the settings. onCreate sets the
 * calibration type, the branding and a scan config before calling super.onCreate, so they already
 * hold these values while it runs. A result is stored and the screen closes; an error shows a
 * dialog whose button closes the screen; back and home close it without storing anything.
 */
package com.t3k.bcm.android.main.calibration

import android.os.Bundle
import android.view.MenuItem
import com.t3k.bcm.android.commons.branding.BcmBrandingOverride
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.main.scan.config.BcmCameraOverride
import com.t3k.bcm.android.sdk.integration.calibration.IBcmCalibrationDelegate
import com.t3k.bcm.android.sdk.integration.calibration.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.calibration.views.BcmCalibrationActivity
import com.t3k.bcm.android.utils.ui.dialogs.ErrorDialog

/**
 * The app's calibration screen: ID card or QR code as the settings say, with the app's branding.
 * The result is stored in the settings as a calibration made by hand.
 */
class BcmSdkCalibrationActivityOverride : BcmCalibrationActivity() {

    private val errorDialog = ErrorDialog()

    /**
     * The calibration as the settings ask for it, on the camera the scans use.
     */
    class CalibrationConfig(@Transient private val activity: BcmSdkCalibrationActivityOverride) : BcmScanConfig() {
        // These read the settings on every call, not once when the config is made. @Transient
        // leaves the activity out if the config is serialized.
        override fun isIntroScreenOn() = SettingsStore.getInstance(activity).introScreenEnabled
        override fun isResultDialogOn() = true
        override fun scanViewDebugModeIsOn() = SettingsStore.getInstance(activity).scanViewDebugModeIsOn
        // The camera used for calibration is the same settings-driven camera that scans use.
        override fun cameraConfig() = BcmCameraOverride(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        useIdCardCalibration = SettingsStore.getInstance(this).idCardCalibrationIsOn
        branding = BcmBrandingOverride()
        scanConfig = CalibrationConfig(this)
        super.onCreate(savedInstanceState)
    }

    override fun calibrationResult(deviceCalibrationData: BcmDeviceCalibration) {
        SettingsStore.getInstance(this).apply {
            // These are the three values DeviceCalibrationControl.store writes. Setting
            // deviceIsCalibratedManually makes setDeviceBestPreCalibration return early from then
            // on. Because cameraDpi is now non-null, BcmCameraOverride passes the stored focus as
            // well.
            cameraFrameResolutionOrdinal = deviceCalibrationData.frameFrameResolution.ordinal
            cameraFocusPoint = deviceCalibrationData.focusLensPositionFactor
            cameraDpi = deviceCalibrationData.dpi
            deviceIsCalibratedManually = true
        }
        // finish is posted with runOnUiThread, so it runs on the main thread whatever thread
        // delivers the result.
        runOnUiThread { finish() }
    }

    override fun unrecoverableError(errorCode: IBcmCalibrationDelegate.CalibrationError, errorMessage: String) {
        runOnUiThread {
            // Nothing is stored on this path; closing the dialog ends the screen.
            errorDialog.showDialog(this, "Error occurred", "${errorCode.name}\n$errorMessage") { _, _ -> finish() }
        }
    }

    /**
     * Leaving by back or by home, below, discards the calibration in progress; the stored settings
     * stay as they were.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Runs the scan screen with overridden global, scan and camera configs and a recording-aware scan
 * fragment, and acts as that fragment's flow delegate. The configs and the fragment are built at
 * construction, before any lifecycle call, and the fragment is made from the same config objects.
 * As delegate it stores the camera frame size and finger selection in SettingsStore and closes the
 * screen once finger images arrive. It turns unrecoverable errors into a dialog whose click closes
 * the screen, while the back press and the action bar home button both end the activity.
 */
package com.t3k.bcm.android.main.scan.usecase.recording

import android.os.Bundle
import android.view.MenuItem

import androidx.core.view.WindowCompat

import bcm.core.runner.dtos.AssignedBoundingBox

import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.main.scan.config.BcmCameraOverride
import com.t3k.bcm.android.main.scan.config.BcmGlobalConfigOverride
import com.t3k.bcm.android.main.scan.config.BcmScanConfigOverride
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig
import com.t3k.bcm.android.sdk.integration.scan.IBcmFlowDelegate
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImageLiveScore
import com.t3k.bcm.android.sdk.integration.scan.views.BcmScanActivity
import com.t3k.bcm.android.utils.ui.dialogs.ErrorDialog

/**
 * [BcmScanActivity] extension to log the event to the data recorder. Use this
 * activity if you want use the feature data recording.
 */
class BcmScanActivityOverride : BcmScanActivity(), IBcmFlowDelegate {

    /**
     * [ErrorDialog]
     */
    private val errorDialog = ErrorDialog()

    /**
     * init global config
     */
    init {
        // override configs
        globalConfig = BcmGlobalConfigOverride(this)
        // The anonymous subclass replaces only the camera config, and each cameraConfig() call
        // constructs a new BcmCameraOverride.
        scanConfig = object: BcmScanConfigOverride(this) {
            override fun cameraConfig(): BcmCameraConfig {
                return BcmCameraOverride(context)
            }

        }
        // Must follow the two config assignments, because newInstance puts these exact objects
        // into the fragment's arguments.
        scanFragment = BcmScanFragmentOverride.newInstance(globalConfig, scanConfig)
    }

    /**
     * Enables the return button in the action bar.
     */
    private fun enableReturnButton() {
        // Shows the up arrow and hides the title; the ?. calls do nothing when the activity has no
        // action bar.
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = null
    }

    /**
     * [IBcmFlowDelegate]
     */
    override fun bcmCameraIsReady(deviceCalibration: BcmDeviceCalibration, cameraFrameWidth: Int, cameraFrameHeight: Int) {
        // Only the frame size is kept and the calibration is ignored; each value goes through its
        // own getInstance lookup.
        SettingsStore.getInstance(this).cameraSelectedWidth = cameraFrameWidth
        SettingsStore.getInstance(this).cameraSelectedHeight = cameraFrameHeight
    }

    /**
     * [IBcmFlowDelegate]
     */
    override fun bcmBoundingBoxesAssigned(assignedBoundingBoxes: Set<AssignedBoundingBox>) { }

    /**
     * [IBcmFlowDelegate]
     */
    override fun bcmFingerImagesCachedLiveScore(fingerImageLiveScores: Set<BcmFingerImageLiveScore>) { }

    /**
     * [IBcmFlowDelegate]
     */
    override fun bcmFingerSelected(
        excludedFingers: Set<BcmFingerHand>,
        selectedFingers: Set<BcmFingerHand>
    ) {
        // Persists the chosen fingers as the default selection; the excluded fingers are not
        // stored.
        SettingsStore.getInstance(this).defaultFingerSelection = selectedFingers.toList()
    }

    /**
     * [IBcmFlowDelegate]
     */
    override fun bcmFingerImagesResult(fingerImages: Set<BcmFingerImage>) {
        // Posted to the UI thread since the caller's thread is not known here; the check keeps an
        // activity that is already finishing or destroyed from being finished again.
        runOnUiThread {
            if (!isFinishing && !isDestroyed) {
                finish()
            }
        }
    }

    /**
     * [IBcmFlowDelegate]
     */
    override fun bcmUnrecoverableError(errorCodeBcm: IBcmFlowDelegate.BcmScanError, errorMessage: String) {
        // Codes other than the two handled below show the error's own toString text, e.g. UNKNOWN
        // sent for a camera problem.
        var errorMessageDisplay = errorCodeBcm.toString()

        when (errorCodeBcm) {
            IBcmFlowDelegate.BcmScanError.DEVICE_NOT_CALIBRATED -> {
                errorMessageDisplay = "The used device is not calibrated. Please calibrate the phone (Settings page)."
            }
            IBcmFlowDelegate.BcmScanError.LICENSE_PROBLEM -> {
                // The raw string is used as written, so its line breaks and leading indentation
                // become part of the shown message.
                errorMessageDisplay = """
        Biocapture license activation problem.
            Please check
            - the internet connection.
            - the license key.

            Contact Examplesoft for support.
        """
            }
            else -> {}
        }

        // The click listener finishes the activity, so confirming the dialog ends the scan.
        errorDialog.showDialog(this, "Error occurred", errorMessageDisplay) { _, _ ->
            finish()
        }
    }

    /**
     * Called on back button clicked.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Called when the activity is created.
     *
     * @param savedInstanceState
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window lays content out inside the system bars before
        // the base activity runs its own creation.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)
    }

    /**
     * Called on clicked items.
     *
     * @param item
     * @return bool
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow enabled in onStart finishes the activity through onBackPressed; the item
        // is still passed to super, which supplies the return value.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called when the activity starts.
     */
    public override fun onStart() {
        super.onStart()
        enableReturnButton()
    }
}

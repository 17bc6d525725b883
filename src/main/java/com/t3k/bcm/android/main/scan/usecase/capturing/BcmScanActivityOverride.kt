/*
 * Runs the fingerprint capture screen on top of BcmScanActivity and acts as its IBcmFlowDelegate,
 * plugging in the app's own global and scan configuration. The camera frame size and the chosen
 * fingers are written to SettingsStore as the flow reports them. When the final finger images
 * arrive, they are stored on BcmResultActivityOverride and that screen is started in place of this
 * one. An unrecoverable error instead shows a dialog whose button closes the screen. Back and the
 * action bar's up arrow simply finish the activity.
 */
package com.t3k.bcm.android.main.scan.usecase.capturing

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.core.view.WindowCompat

import bcm.core.runner.dtos.AssignedBoundingBox

import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.main.scan.config.BcmGlobalConfigOverride
import com.t3k.bcm.android.main.scan.config.BcmScanConfigOverride
import com.t3k.bcm.android.main.scan.result.BcmResultActivityOverride
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.scan.IBcmFlowDelegate
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImageLiveScore
import com.t3k.bcm.android.sdk.integration.scan.views.BcmScanActivity
import com.t3k.bcm.android.utils.ui.dialogs.ErrorDialog

class BcmScanActivityOverride : BcmScanActivity(), IBcmFlowDelegate {
    private val errorDialog = ErrorDialog()

    /**
     * Both configs are assigned during construction, so they are in place before onCreate or any
     * other lifecycle method of the base class runs.
     */
    init {
        globalConfig = BcmGlobalConfigOverride(this)
        scanConfig = BcmScanConfigOverride(this)
    }

    override fun bcmCameraIsReady(deviceCalibration: BcmDeviceCalibration, cameraFrameWidth: Int, cameraFrameHeight: Int) {
        SettingsStore.getInstance(this).cameraSelectedWidth = cameraFrameWidth
        SettingsStore.getInstance(this).cameraSelectedHeight = cameraFrameHeight
    }

    override fun bcmFingerImagesResult(fingerImages: Set<BcmFingerImage>) {
        applicationContext?.also {
            // The images are passed through a shared field on the result activity's class rather
            // than the intent, so the field must be set before that activity is started.
            BcmResultActivityOverride.fingerImages = fingerImages
            val intent = Intent(baseContext, BcmResultActivityOverride::class.java)
            runOnUiThread {
                when {
                    // Navigation is skipped when the screen is already closing or destroyed, for
                    // example after back was pressed. Calling finish() after startActivity removes
                    // the scan screen from the back stack, so back from the results does not
                    // return here.
                    !(this.isFinishing || this.isDestroyed) -> {
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
    }

    override fun bcmFingerImagesCachedLiveScore(fingerImageLiveScores: Set<BcmFingerImageLiveScore>) {}

    override fun bcmBoundingBoxesAssigned(assignedBoundingBoxes: Set<AssignedBoundingBox>) {}

    override fun bcmFingerSelected(excludedFingers: Set<BcmFingerHand>, selectedFingers: Set<BcmFingerHand>) {
        SettingsStore.getInstance(this).defaultFingerSelection = selectedFingers.toList()
    }

    override fun bcmUnrecoverableError(errorCodeBcm: IBcmFlowDelegate.BcmScanError, errorMessage: String) {
        // The message puts the error code on its first line and the error text below it.
        // Confirming the dialog finishes the activity.
        errorDialog.showDialog(
            context = this,
            title = "Error occurred",
            message = "$errorCodeBcm\n" + errorMessage,
        ) { _: DialogInterface, _: Int ->
            finish()
        }
    }

    private fun enableReturnButton() {
        supportActionBar?.also {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.title = null
        }
    }

    override fun onStart() {
        super.onStart()
        enableReturnButton()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

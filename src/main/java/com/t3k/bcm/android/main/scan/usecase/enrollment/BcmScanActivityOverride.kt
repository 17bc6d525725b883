/*
 * Runs the fingerprint scan as an enrollment step, using the app's own configs on BcmScanActivity.
 * Acting as the IBcmFlowDelegate, it records the camera frame size and finger choice in
 * SettingsStore. When the flow hands over the finger images, they are sent over a gRPC connection
 * under the enrollment name kept in SettingsStore while a loading dialog is shown. Either outcome
 * dismisses the dialog and finishes the screen; success also adds the name to the stored list of
 * enrollment names, and failure shows a toast. The connection is shut down whenever the activity
 * pauses.
 */
package com.t3k.bcm.android.main.scan.usecase.enrollment

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.core.view.WindowCompat

import bcm.core.runner.dtos.AssignedBoundingBox

import com.t3k.bcm.android.commons.grpc.GrpcConnection
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.main.scan.config.BcmGlobalConfigOverride
import com.t3k.bcm.android.main.scan.config.BcmScanConfigOverride
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.scan.IBcmFlowDelegate
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImageLiveScore
import com.t3k.bcm.android.sdk.integration.scan.views.BcmScanActivity
import com.t3k.bcm.android.utils.ui.dialogs.ErrorDialog
import com.t3k.bcm.android.utils.ui.dialogs.LoadingDialog

class BcmScanActivityOverride : BcmScanActivity(), IBcmFlowDelegate {
    private val errorDialog = ErrorDialog()

    init {
        globalConfig = BcmGlobalConfigOverride(this)
        scanConfig = BcmScanConfigOverride(this)
    }

    /**
     * The dialog is created on first use, which happens on the UI thread once an enrollment
     * starts.
     */
    private val loadingDialog by lazy { LoadingDialog.getLoadingDialog(this, "Loading...") }

    override fun bcmCameraIsReady(deviceCalibration: BcmDeviceCalibration, cameraFrameWidth: Int, cameraFrameHeight: Int) {
        SettingsStore.getInstance(this).cameraSelectedWidth = cameraFrameWidth
        SettingsStore.getInstance(this).cameraSelectedHeight = cameraFrameHeight
    }

    override fun bcmFingerImagesResult(fingerImages: Set<BcmFingerImage>) {
        applicationContext?.also {
            runOnUiThread {
                when {
                    // Nothing is sent if the screen is already closing or destroyed.
                    !(this.isFinishing || this.isDestroyed) -> {
                        loadingDialog.show()
                        // Both callbacks wrap their work in runOnUiThread because they show or
                        // dismiss UI and finish the activity, whichever thread the connection
                        // calls them on.
                        grpcConnection.enrollment(
                            enrollmentName = SettingsStore.getInstance(this).enrollmentName,
                            fingerImages = fingerImages,
                            onSuccess = {
                                runOnUiThread {
                                    // The list is read, extended and assigned back, so the store's
                                    // setter receives the updated list.
                                    val enrollmentNames = SettingsStore.getInstance(applicationContext).enrollmentNames
                                    enrollmentNames.add(SettingsStore.getInstance(this).enrollmentName)
                                    SettingsStore.getInstance(applicationContext).enrollmentNames = enrollmentNames
                                    loadingDialog.dismiss()
                                    finish()
                                }
                            },
                            onError = {
                                runOnUiThread {
                                    // A blank error text, such as an empty or all-space string, is
                                    // replaced by a generic message.
                                    Toast.makeText(this, if (it.isBlank()) {
                                        "Enrollment failed."
                                    } else {
                                        it
                                    }, Toast.LENGTH_LONG).show()
                                    loadingDialog.dismiss()
                                    finish()
                                }
                            }
                        )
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

    /**
     * Same dialog as in capture: the code goes on the first line with the message below it, and
     * confirming finishes the activity.
     */
    override fun bcmUnrecoverableError(errorCodeBcm: IBcmFlowDelegate.BcmScanError, errorMessage: String) {
        errorDialog.showDialog(
            context = this,
            title = "Error occurred",
            message = "$errorCodeBcm\n" + errorMessage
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

    /**
     * This is declared after its first use in the class, but as a lazy delegate the connection is
     * only built on first access, with this activity as its context.
     */
    private val grpcConnection by lazy { GrpcConnection(this) }

    override fun onPause() {
        super.onPause()
        // Touching the lazy property here builds the connection if no enrollment has happened yet,
        // then shuts it down.
        grpcConnection.shutdown()
    }
}

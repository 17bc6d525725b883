/*
 * Runs a fingerprint identification after a scan and then a detailed verification against one
 * chosen person, showing the results in dialogs. When the scan SDK delivers finger images through
 * the delegate callbacks, they are sent to the gRPC identification service. Hits scoring at least
 * 40 are listed, and picking one sends the same images to verification for that name; its
 * per-finger results become a match-details dialog. Both requests share one loading dialog and the
 * same failure path: a toast, dismissing the dialog and finishing the activity. Camera frame size
 * and the chosen fingers are stored in SettingsStore as they arrive.
 */
package com.t3k.bcm.android.main.scan.usecase.identification

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.ArraySet
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat

import bcm.core.runner.dtos.AssignedBoundingBox
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

import com.t3k.bcm.android.commons.grpc.GrpcConnection
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.main.scan.config.BcmGlobalConfigOverride
import com.t3k.bcm.android.main.scan.config.BcmScanConfigOverride
import com.t3k.bcm.android.main.scan.result.MatchDetailsDialog
import com.t3k.bcm.android.main.scan.result.dto.FingerMatchDetails
import com.t3k.bcm.android.main.scan.result.dto.MatchDetails
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.scan.IBcmFlowDelegate
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImageLiveScore
import com.t3k.bcm.android.sdk.integration.scan.views.BcmScanActivity
import com.t3k.bcm.android.utils.ui.dialogs.ErrorDialog
import com.t3k.bcm.android.utils.ui.dialogs.LoadingDialog

import unnamed.FingerVerificationResult
import unnamed.VerifyResult

class IdentificationScanActivityOverride : BcmScanActivity(), IBcmFlowDelegate {

    private val errorDialog: ErrorDialog = ErrorDialog()
    /**
     * Created on first use because it needs this activity as its context, which is not ready
     * during construction; the identification and verification requests both show and dismiss this
     * same dialog.
     */
    private val loadingDialog: AlertDialog by lazy { LoadingDialog.getLoadingDialog(this, "Loading...") }
    private val identificationResultDialog: IdentificationResultDialog = IdentificationResultDialog()

    // create connection to gRPC
    private val grpcConnection: GrpcConnection by lazy { GrpcConnection(this) }

    // init setup configuration
    init {
        // Assigned in the constructor, so both configs are already set before any lifecycle
        // callback of the base scan activity runs.
        globalConfig = BcmGlobalConfigOverride(this)
        scanConfig = BcmScanConfigOverride(this)
    }

    /**
     * Shows the up arrow without a title; a tap on it arrives as android.R.id.home in
     * onOptionsItemSelected. Nothing happens if the activity has no action bar.
     */
    private fun enableReturnButton() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayUseLogoEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.subtitle = null
        }
    }

    /**
     * Verifies the scan images against the named person; score is the identification score of the
     * picked row and is passed unchanged into MatchDetails.
     */
    private fun matchToFirstIdentifiedUser(name: String, fingerImages: Set<BcmFingerImage>, score: Int) {
        loadingDialog.show()
        val verificationResults = ArraySet<FingerVerificationResult>()
        grpcConnection.verificationV2Plus(name,
                fingerImages,
                { user, verifyResponse ->
                    synchronized(Object()) {
                        // Null entries in the response are dropped before they are collected.
                        verifyResponse.filterNotNull().let {
                            verificationResults.addAll(it)
                        }
                        runOnUiThread {
                            loadingDialog.dismiss()
                            if (verificationResults.size <= 0) {
                                Toast.makeText(this, "No match found.", Toast.LENGTH_LONG).show()
                            } else {
                                // Only finger indexes 1 to 10 are turned into details; any other
                                // index is skipped.
                                val fingerResults = verificationResults.filter { it.fingerIndexValue in 1..10 }
                                val details = fingerResults.map {
                                    // Indexes 1 to 5 map to the right hand and 6 to 10 to the
                                    // left, minus 5; for example index 7 gives LEFT and
                                    // Finger.values()[1], the second enum constant.
                                    val finger = if (it.fingerIndexValue >= 6) it.fingerIndexValue - 5 else it.fingerIndexValue
                                    val hand = if (it.fingerIndexValue >= 6) Hand.LEFT else Hand.RIGHT
                                    FingerMatchDetails(
                                            hand,
                                            Finger.values()[finger - 1],
                                            BitmapFactory.decodeByteArray(it.dbImage.toByteArray(), 0, it.dbImage.size()),
                                            BitmapFactory.decodeByteArray(it.minutiaeImage.toByteArray(), 0, it.minutiaeImage.size()),
                                            it.fingerprintScore,
                                            it.match.score,
                                            it.matchingMinutiae,
                                            it.minutiaeAmount,
                                            it.nfiqScore
                                    )
                                }.toSet()

                                // The original probe images go in alongside the per-finger
                                // details.
                                val matchDetails = MatchDetails(name, score, fingerImages, details)

                                MatchDetailsDialog(this, matchDetails).show()
                            }
                        }
                    }
                },
                {
                    // Any failure ends the screen, so the user gets back to where the scan was
                    // started.
                    runOnUiThread {
                        Toast.makeText(this, "Error occurred.", Toast.LENGTH_LONG).show()
                        loadingDialog.dismiss()
                        this.finish()
                    }
                })
    }

    // region BCM delegate
    override fun bcmCameraIsReady(deviceCalibration: BcmDeviceCalibration, cameraFrameWidth: Int, cameraFrameHeight: Int) {
        // The frame size the camera reports is saved to settings; nothing else is done with the
        // calibration here.
        SettingsStore.getInstance(this).cameraSelectedWidth = cameraFrameWidth
        SettingsStore.getInstance(this).cameraSelectedHeight = cameraFrameHeight
    }

    override fun bcmFingerImagesResult(fingerImages: Set<BcmFingerImage>) {
        // Nothing is done if there is no application context.
        applicationContext ?: return

        runOnUiThread {
            // The activity may have finished before this posted block runs, and showing a dialog
            // on it would fail, so the block stops early.
            if (isFinishing || isDestroyed) return@runOnUiThread
            loadingDialog.show()
            // One lock per identification request, shared by every call of its response callback.
            val lock = Object()
            val identificationResults = ArrayList<VerifyResult>()
            grpcConnection.identificationPlus(fingerImages, { identifyResponse ->
                synchronized(lock) {
                    identifyResponse.filterNotNull().let {
                        identificationResults.addAll(it)
                    }
                    runOnUiThread {
                        loadingDialog.dismiss()
                        // Only hits scoring 40 or more are shown; for example 39 is dropped and 40
                        // kept. An empty list is still handed to the dialog.
                        identificationResults.filterTo(ArrayList()) { it.score >= 40 }.let {
                            // Tapping a result row passes that row's name and score on, which
                            // starts the verification.
                            identificationResultDialog.showResultV2(this, it) { _, name, score ->
                                matchToFirstIdentifiedUser(name, fingerImages, score)
                            }
                        }
                    }
                }
            }, {
                runOnUiThread {
                    Toast.makeText(this, "Error occurred.", Toast.LENGTH_LONG).show()
                    loadingDialog.dismiss()
                    this.finish()
                }
            })
        }


    }

    override fun bcmFingerSelected(excludedFingers: Set<BcmFingerHand>, selectedFingers: Set<BcmFingerHand>) {
        // The selected fingers are saved as the default selection for later scans.
        SettingsStore.getInstance(this).defaultFingerSelection = selectedFingers.toList()
    }

    override fun bcmFingerImagesCachedLiveScore(fingerImageLiveScores: Set<BcmFingerImageLiveScore>) {
        // we don't need to handle here
    }

    override fun bcmBoundingBoxesAssigned(assignedBoundingBoxes: Set<AssignedBoundingBox>) {
        // we don't need to handle here
    }

    override fun bcmUnrecoverableError(errorCodeBcm: IBcmFlowDelegate.BcmScanError, errorMessage: String) {
        errorCodeBcm.toString()
        when (errorCodeBcm) {
            IBcmFlowDelegate.BcmScanError.DEVICE_NOT_CALIBRATED -> {
            }
            IBcmFlowDelegate.BcmScanError.LICENSE_PROBLEM -> {
            }
            else -> {
            }
        }

        // Shows the error code and message on separate lines; confirming the dialog closes the
        // activity.
        errorDialog.showDialog(this, "Error occurred", errorCodeBcm.toString() + "\n" + errorMessage) { _, _ ->
            run {
                this.finish()
            }
        }
    }
    // endregion BCM delegate

    override fun onStart() {
        super.onStart()
        enableReturnButton()
    }

    /**
     * Back closes the scan screen directly.
     */
    override fun onBackPressed() {
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the content is laid out inside the system bars from the
        // first layout.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow is handled like back, which finishes the activity; super is still
            // called and its result returned.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

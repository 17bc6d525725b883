/*
 * Runs a finger scan, sends the captured finger images over gRPC for verification against the
 * stored verification name, and shows the best match score with per-finger details. The init block
 * installs the override configs at construction; onCreate and onStart set up the window and the
 * action bar. The scan flow then calls the delegate methods, which save the camera frame size and
 * finger selection to SettingsStore. Verification callbacks may arrive off the UI thread, so
 * results are gathered under a lock and every UI change is posted back with runOnUiThread. Errors
 * from either the scan flow or the gRPC call end the activity.
 */
package com.t3k.bcm.android.main.scan.usecase.verification

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.ArraySet
import android.view.MenuItem
import android.widget.Toast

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

class VerificationScanActivityOverride: BcmScanActivity(), IBcmFlowDelegate {

    private val errorDialog = ErrorDialog()
    private val verificationResultDialog = VerificationResultDialog()
    /**
     * Built on first use, so the dialog gets the activity as its context only when it is first
     * shown.
     */
    private val loadingDialog by lazy {
        LoadingDialog.getLoadingDialog(this, "Loading...")
    }
    private val grpcConnection by lazy {
        GrpcConnection(this)
    }

    /**
     * Assigned at construction, so both configs are in place before onCreate runs.
     */
    init {
        globalConfig = BcmGlobalConfigOverride(this)
        scanConfig = BcmScanConfigOverride(this)
    }

    /**
     * Shows the up arrow, which onOptionsItemSelected handles through android.R.id.home. Clearing
     * customView lets the plain title show instead.
     */
    private fun enableReturnButton() {
        this.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(true)
            setDisplayUseLogoEnabled(false)
            customView = null
        }
    }

    /**
     * Override of `bcmCameraIsReady`.
     *
     * Stores the selected camera frame size.
     */
    override fun bcmCameraIsReady(deviceCalibration: BcmDeviceCalibration, cameraFrameWidth: Int, cameraFrameHeight: Int) {
        // Each assignment fetches the store again through getInstance.
        SettingsStore.getInstance(this).cameraSelectedWidth = cameraFrameWidth
        SettingsStore.getInstance(this).cameraSelectedHeight = cameraFrameHeight
    }

    /**
     * Override `bcmFingerImagesResult`.
     *
     * Sends the captured finger images for verification and shows the result.
     */
    override fun bcmFingerImagesResult(fingerImages: Set<BcmFingerImage>) {
        if (applicationContext == null) {
            return
        }

        runOnUiThread {
            // Nothing is sent if the activity is finishing or destroyed by the time this block
            // runs.
            if (isFinishing || isDestroyed) {
                return@runOnUiThread
            }
            loadingDialog.show()

            // The lock and the set live for one call to bcmFingerImagesResult. If the success
            // callback fires more than once, each firing adds to the results already gathered, and
            // the dialog is rebuilt from the whole set. ArraySet keeps only one copy of equal
            // results.
            val lock = Object()
            val results = ArraySet<FingerVerificationResult>()

            grpcConnection.verificationV2Plus(
                SettingsStore.getInstance(this).verificationName,
                fingerImages,
                { user, verifyResponse ->
                    synchronized(lock) {
                        // Null entries in the response are skipped.
                        for (result in verifyResponse) {
                            result?.let {
                                results.add(it)
                            }
                        }
                        runOnUiThread {
                            loadingDialog.dismiss()
                            if (results.size > 0) {
                                // The result with the highest match score sets the headline score.
                                // When the set is empty, the else branch shows a toast instead.
                                val maxMatch = results.maxByOrNull {
                                    it.match.score
                                }
                                // Indices outside 1..10 are dropped. Indices 1–5 map to the right
                                // hand and 6–10 to the left. For example, 7 gives fingerIndex 2
                                // with Hand.LEFT, which selects the second Finger constant.
                                val fingerMatchDetailsList = results.filter {
                                    it.fingerIndexValue in 1..10
                                }.map {
                                    val fingerIndex = if (it.fingerIndexValue >= 6) {
                                        it.fingerIndexValue - 5
                                    } else {
                                        it.fingerIndexValue
                                    }
                                    val hand = if (it.fingerIndexValue >= 6) {
                                        Hand.LEFT
                                    } else {
                                        Hand.RIGHT
                                    }
                                    val finger = Finger.values()[fingerIndex-1]

                                    // The raw image bytes are decoded into bitmaps.
                                    // decodeByteArray returns null when the bytes are not a
                                    // decodable image.
                                    val dbImageBitmap = BitmapFactory.decodeByteArray(it.dbImage.toByteArray(), 0, it.dbImage.size())
                                    val minutiaeImageBitmap = BitmapFactory.decodeByteArray(it.minutiaeImage.toByteArray(), 0, it.minutiaeImage.size())
                                    FingerMatchDetails(hand, finger,
                                        dbImageBitmap, minutiaeImageBitmap,
                                        it.fingerprintScore, it.match.score,
                                        it.matchingMinutiae, it.minutiaeAmount, it.nfiqScore
                                    )
                                }.toSet()

                                // Scores below 40 are reported as 0
                                val score = maxMatch?.match?.score?.toInt() ?: 0
                                // The score is truncated by toInt before the threshold check. For
                                // example, 39.9 becomes 39 and is reported as 0, while 40.2
                                // becomes 40 and is kept.
                                val verificationScore = if (score >= 40) {
                                     score
                                } else {
                                    0
                                }

                                // The first action closes the activity. The second opens
                                // MatchDetailsDialog with every captured image and the filtered
                                // per-finger details.
                                verificationResultDialog.showResultV2(this, SettingsStore.getInstance(this).verificationName, verificationScore,
                                    {
                                        finish()
                                    },
                                    {
                                        val matchDetails = MatchDetails(SettingsStore.getInstance(this).verificationName, verificationScore, fingerImages, fingerMatchDetailsList)
                                        MatchDetailsDialog(this, matchDetails).show()
                                    })
                            } else {
                                Toast.makeText(this, "No match found.", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                },
                {
                    // This is the failure callback. The error is reported, the loading dialog is
                    // dismissed and the activity closes.
                    runOnUiThread {
                        Toast.makeText(this@VerificationScanActivityOverride, "Error occurred.", Toast.LENGTH_LONG).show()
                        loadingDialog.dismiss()
                        finish()
                    }
                }
            )
        }
    }

    /**
     * Stores the selected fingers as the default finger selection.
     */
    override fun bcmFingerSelected(excludedFingers: Set<BcmFingerHand>, selectedFingers: Set<BcmFingerHand>) {
        // Only the selected fingers are saved. excludedFingers is not stored.
        SettingsStore.getInstance(this).defaultFingerSelection = selectedFingers.toList()
    }

    override fun bcmFingerImagesCachedLiveScore(fingerImageLiveScores: Set<BcmFingerImageLiveScore>) {}

    override fun bcmBoundingBoxesAssigned(assignedBoundingBoxes: Set<AssignedBoundingBox>) {}

    override fun bcmUnrecoverableError(errorCodeBcm: IBcmFlowDelegate.BcmScanError, errorMessage: String) {
        errorCodeBcm.toString()
        errorCodeBcm.ordinal
        // Dismissing the dialog closes the activity. The message shows the error code on one line
        // and the text on the next.
        errorDialog.showDialog(this, "Error occurred", "$errorCodeBcm\n$errorMessage") { _, _ ->
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back always finishes the activity without calling super.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the window already keeps content clear of the system
        // bars when the base class sets up its views.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow is routed through onBackPressed, which finishes the activity.
        // super.onOptionsItemSelected is still called for every item.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        enableReturnButton()
    }
}

/*
 * Runs a finger capture session in steps. The fingers to capture are split into ordered hand-side
 * states, and each state is shown on an overlay view while the runner controller is told which
 * scene hint to use and which hands or fingers to exclude. Cached finger results are weighted and
 * stored as scores. When every finger of the front state beats the threshold, a timer moves to the
 * next state through a switch-fingers dialog; when all fingers have scores, a second timer may
 * call the finish callback. init must run before the result methods because it fills the lateinit
 * sets, and reset cancels the timers and clears the scores and the overlay.
 */
package com.t3k.bcm.android.sdk.scan.capturing

import android.content.Context
import android.os.CountDownTimer
import android.widget.RelativeLayout

import app.hand.CaptureStateView
import app.hand.FingerCaptureRules
import app.hand.HandSide
import app.hand.SwitchFingersDialog

import results.FingerCaptureResult

import app.scanner.RunnerController


import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import bcm.core.runner.dtos.SceneHint

import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand

/**
 * capturingStateCallback is only handed to the state view; capturingFinishCallback is only called
 * by the scan termination timer.
 */
class CaptureStatus(
    private val context: Context,
    private val rlScanOverlay: RelativeLayout,
    private val core: RunnerController,
    private val scanConfig: BcmScanConfig,
    private val branding: BcmBranding,
    private val capturingStateCallback: (HandSide) -> Unit,
    private val capturingFinishCallback: () -> Unit,
) {
    private var switchFingersDialog = SwitchFingersDialog(branding)
    private val captureStateView = CaptureStateView(
        context = context,
        branding = branding,
        isFinalizeBtnOn = scanConfig.isFinalizeBtnOn(),
        isScanTemplateViewOn = scanConfig.isScanTemplateViewOn(),
        isScanStatusViewOn = scanConfig.isScanStatusViewOn(),
        isPadCheckEnabled = scanConfig.isPadCheckEnabled(),
        imageInputRotation = scanConfig.cameraConfig().imageInputRotation(),
        captureStateCallback = capturingStateCallback,
        finishCurrentStateHandler = { onCaptureStateViewFinished() },
    )
    private var fingerPatternCountDownTimer: CountDownTimer? = null
    private var scanTerminationCountDownTimer: CountDownTimer? = null
    private var appearAnimationCountDownTimer: CountDownTimer? = null

    /**
     * Holds the weighted score per finger across all states, so a finger scored in an earlier
     * state still counts later; each new cached result overwrites the stored value rather than
     * keeping the best one.
     */
    private val cachedScores = hashMapOf<BcmFingerHand, Double>()
    /**
     * Holds the states still to be captured; the front element is the current one, and it is
     * removed when that state finishes.
     */
    private lateinit var captureStates: ArrayList<HandSide>
    private lateinit var fingersToCapture: Set<BcmFingerHand>
    private lateinit var excludedFingers: Set<BcmFingerHand>
    /**
     * Tracks captureStates.firstOrNull(), so it is null before init, once every state is done, or
     * when no state applies.
     */
    var currentCaptureState: HandSide? = null

    private val lockObject = Any()

    fun reset() {
        // Cleared after cancelling, so that the next scan can start its own timers.
        scanTerminationCountDownTimer?.cancel()
        scanTerminationCountDownTimer = null
        fingerPatternCountDownTimer?.cancel()
        fingerPatternCountDownTimer = null
        appearAnimationCountDownTimer?.cancel()
        appearAnimationCountDownTimer = null

        cachedScores.clear()

        rlScanOverlay.removeAllViews()
    }

    fun init(selectedFingers: Set<BcmFingerHand>, excludedFingers: Set<BcmFingerHand>) {
        this.excludedFingers = excludedFingers
        // Example: selected {left index, left thumb} minus excluded {left thumb} gives only the
        // left index to capture.
        this.fingersToCapture = selectedFingers - excludedFingers

        val states = FingerCaptureRules.statesFor(
            singleThumbs = scanConfig.isSingleThumbScanEnabled(),
            fingers = this.fingersToCapture,
        )

        // Keeps the states in the order given by scanOrder(); states missing from scanOrder() are
        // dropped, so they are never captured.
        captureStates = arrayListOf(
            *scanConfig.scanOrder().filter { it in states }.toTypedArray()
        )

        currentCaptureState = captureStates.firstOrNull()
        captureStateView.show(rlScanOverlay, currentCaptureState, captureStates.size)

        updateCoreSceneMode()
    }

    fun updateStatusText(text: String) {
        captureStateView.updateStatusText(text)
    }

    fun fingerImagesExtracted(fingerCaptured: Set<FingerCaptureResult>) {
        // An empty result set means no finger is in view. It starts a timer of 2 × 500 = 1000 ms
        // that plays the appear animation; the null check under the lock keeps it to one timer.
        // Any non-empty set cancels it.
        if (fingerCaptured.isEmpty()) {
            synchronized(lockObject) {
                if (appearAnimationCountDownTimer == null) {
                    appearAnimationCountDownTimer = object : CountDownTimer(
                        INIT_ANIMATION_TIME.toLong() * 2, 1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            cancel()

                            captureStateView.playAppearAnimation()
                            // Restarting the same timer from onFinish repeats the animation every
                            // 1000 ms until a non-empty result or reset cancels it.
                            start()
                        }
                    }.start()
                    return
                }
            }
        } else {
            appearAnimationCountDownTimer?.cancel()
            appearAnimationCountDownTimer = null
        }
    }

    fun fingerImagesCached(fingerCaptured: Set<FingerCaptureResult>, calibrationData: BcmDeviceCalibration) {
        if (fingerCaptured.isEmpty()) {
            return
        }

        // Drops results for fingers that were not selected or were excluded, so they neither get
        // scores nor affect the displayed state.
        val fingersToTerminate = fingerCaptured.filter { result ->
            val fingerHand = BcmFingerHand(result.hand, result.finger)
            fingersToCapture.contains(fingerHand)
        }.toSet()

        fingersToTerminate.forEach { result ->
            val fingerHand = BcmFingerHand(result.hand, result.finger)
            // Example: raw score 0.8 with a calibration weight of 0.5 stores 0.4; with the ignore
            // flag on, the weight is 1.0 and 0.8 is stored.
            cachedScores[fingerHand] = result.score * if (scanConfig.ignoreAutoScanTerminationFingerWeights()) 1.0 else DeviceCalibrationDataMapper.getFingerScoreWeight(
                calibrationData.autoScanTerminationFingerWeights,
                result.finger,
            )
        }

        // A non-null threshold from the scan config takes priority over the calibration threshold.
        val autoScanTerminationScore = scanConfig.autoScanTerminationThreshold() ?: calibrationData.autoScanTerminationThreshold
        checkCurrentCaptureState(fingersToTerminate, autoScanTerminationScore)
        checkScanTermination(autoScanTerminationScore)
    }

    private fun checkCurrentCaptureState(fingerCapturedFiltered: Set<FingerCaptureResult>, fingerScoreThreshold: Float) {
        // Refreshed from the list because a timer may have removed the front state since the last
        // call.
        currentCaptureState = captureStates.firstOrNull()
        currentCaptureState?.let { state ->
            val scored = cachedScores.keys
                .filter { FingerCaptureRules.fingersForState(fingersToCapture, state).contains(it) }
                .filter { cachedScores[it] ?: 0.0 > fingerScoreThreshold }

            // Only scores strictly above the threshold count. Example: threshold 0.5 and a
            // two-finger state scored 0.5 and 0.7 gives one of two, so the state is not complete.
            val allScored = scored.size >= FingerCaptureRules.fingersForState(fingersToCapture, state).size
            // Works out which state the fingers in this result form, so the view can show that the
            // user is presenting the expected hand.
            val fingersToDisplay = FingerCaptureRules.stateFor(
                singleThumbs = scanConfig.isSingleThumbScanEnabled(),
                fingers = fingerCapturedFiltered.map { BcmFingerHand(it.hand, it.finger) }.toSet(),
            )

            if (fingersToDisplay == state) {
                captureStateView.onStateMatched()
            }

            synchronized(lockObject) {
                // all fingers of the current state are scored and no switch is pending yet
                if (allScored && fingerPatternCountDownTimer == null) {
                    // Without SCORE_WITH_TIMEOUT the switch waits 100 ms; with it, a timeout of 3
                    // gives 3000 ms.
                    var finishDelayMillis = 100L

                    if (scanConfig.scanTerminationOption() == BcmScanConfig.ScanTerminationOptions.SCORE_WITH_TIMEOUT) {
                        finishDelayMillis = scanConfig.autoScanTerminationTimeout() * 1000L
                    }

                    fingerPatternCountDownTimer = object : CountDownTimer(finishDelayMillis, 1000) {
                        override fun onTick(millisUntilFinished: Long) {}

                        override fun onFinish() {
                            cancel()

                            finishCurrentState()

                            synchronized(lockObject) {
                                // Clearing the timer lets the next state's check start its own
                                // timer; until then, repeated results cannot stack timers.
                                fingerPatternCountDownTimer = null
                            }
                        }
                    }.start()
                }
            }
        }
    }

    private fun checkScanTermination(fingerScoreThreshold: Float) {
        // This counts any finger with a cached entry, whatever its score; the threshold is only
        // applied to the current state below.
        val allScored = cachedScores.keys.containsAll(fingersToCapture)

        currentCaptureState?.let { state ->
            val scored = cachedScores.keys
                .filter { FingerCaptureRules.fingersForState(fingersToCapture, state).contains(it) }
                .filter { cachedScores[it] ?: 0.0 > fingerScoreThreshold }

            // the current state is not completed yet
            if (scored.size < FingerCaptureRules.fingersForState(fingersToCapture, state).size) {
                return
            }
        }

        // Only SCORE_WITH_TIMEOUT starts the termination timer, so with other options this method
        // never calls capturingFinishCallback. The timer is created once per scan until reset.
        if (allScored && scanTerminationCountDownTimer == null) {
            if (scanConfig.scanTerminationOption() == BcmScanConfig.ScanTerminationOptions.SCORE_WITH_TIMEOUT) {
                val finishDelayMillis = scanConfig.autoScanTerminationTimeout() * 1000L

                scanTerminationCountDownTimer = object : CountDownTimer(finishDelayMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}

                    override fun onFinish() {
                        capturingFinishCallback()
                    }
                }.start()
            }
        }
    }

    private fun finishCurrentState() {
        // The check also returns when isShowing is null. In that case the state stays in place,
        // and the next qualifying result starts a new timer that tries again.
        if (switchFingersDialog.dialog != null && switchFingersDialog.dialog?.isShowing != false) {
            // return while the switch fingers dialog is showing
            return
        }

        // remove the current state
        captureStates.remove(captureStates.firstOrNull())

        currentCaptureState = captureStates.firstOrNull()

        // switch to the next state if possible
        currentCaptureState?.let {
            // exclude all hands and fingers until the next state's scene mode is applied
            core.setExcludedFingersHands(Hand.values().toSet(), Finger.values().toSet())

            // The view switch and the new scene mode are applied only in the dialog callback, so
            // all hands and fingers stay excluded until the user confirms.
            switchFingersDialog.show(context, it) { _, _ ->
                captureStateView.switchState(
                    rlScanOverlay,
                    it,
                    captureStates.size,
                )

                updateCoreSceneMode()
            }
        }
    }

    private fun updateCoreSceneMode() {
        currentCaptureState?.let {
            // Single-thumb states share the THUMBS hint; they differ only in which hand is
            // excluded below.
            val sceneMode = when (it) {
                HandSide.LEFT -> SceneHint.LEFT
                HandSide.RIGHT -> SceneHint.RIGHT
                HandSide.THUMBS -> SceneHint.THUMBS
                HandSide.LEFT_THUMB -> SceneHint.THUMBS
                HandSide.RIGHT_THUMB -> SceneHint.THUMBS
            }

            // For thumbs the hint is set before the exclusions, and for a hand state after them.
            if (sceneMode == SceneHint.THUMBS) {
                core.setSceneHint(sceneMode)

                when (it) {
                    HandSide.THUMBS -> {
                        val fingersToExcludeHands = Hand.values().toSet()
                        // Example: if only the left thumb is to be captured, the thumb hands are
                        // {LEFT}, so RIGHT is excluded.
                        val fingersToCaptureThumbHands = fingersToCapture
                            .filter { it.finger == Finger.THUMB }
                            .map { it.hand }.toSet()
                        val excludedFingersHands = fingersToExcludeHands - fingersToCaptureThumbHands

                        core.setExcludedFingersHands(excludedFingersHands, setOf())
                    }

                    HandSide.LEFT_THUMB -> {
                        core.setExcludedFingersHands(setOf(Hand.RIGHT), setOf())
                    }

                    HandSide.RIGHT_THUMB -> {
                        core.setExcludedFingersHands(setOf(Hand.LEFT), setOf())
                    }

                    else -> {}
                }
            } else {
                val hand = if (sceneMode == SceneHint.LEFT) Hand.LEFT else Hand.RIGHT
                // Example: in a LEFT state with {left little} excluded, only LITTLE is excluded
                // and no whole hand is.
                val excludedFingersFiltered = excludedFingers.filter { it.hand == hand }.map { it.finger }.toSet()

                core.setExcludedFingersHands(setOf(), excludedFingersFiltered)
                core.setSceneHint(sceneMode)
            }
        }
    }

    /**
     * The state view calls this handler when it is done. It moves to the next state while any
     * remain and otherwise deactivates the runner.
     */
    private fun onCaptureStateViewFinished() {
        if (captureStates.isNotEmpty()) {
            finishCurrentState()
        } else {
            core.deactivate()
        }
    }

    companion object {
        /**
         * Milliseconds; the appear animation timer uses twice this value.
         */
        const val INIT_ANIMATION_TIME = 500
    }
}

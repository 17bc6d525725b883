package com.t3k.bcm.android.sdk.integration.scan.configs

import app.hand.HandSide

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand

import java.io.Serializable

/**
 * Every setting is an open member with a default, so customise by subclassing and overriding only
 * what differs. Because it is Serializable, fields added by a subclass must also be serializable
 * or transient.
 */
open class BcmScanConfig : Serializable {

  /**
   * Fingers excluded from the scan.
   * @return empty, so no finger is excluded.
   */
  open fun excludedFingers(): Set<BcmFingerHand> = setOf()

  /**
   * The fingers to scan.
   * @return All fingers of the left hand except the thumb.
   */
  open fun selectedFingers(): Set<BcmFingerHand> = (Finger.values()
    .filter { it != Finger.THUMB }
    .map { BcmFingerHand(hand = Hand.LEFT, finger = it) }
    .toSet())

  /**
   * The default order is left fingers, left thumb, right fingers, right thumb, then both thumbs.
   * The default selectedFingers covers only the left non-thumb fingers.
   */
  open fun scanOrder(): List<HandSide> = listOf(
    HandSide.LEFT,
    HandSide.LEFT_THUMB,
    HandSide.RIGHT,
    HandSide.RIGHT_THUMB,
    HandSide.THUMBS
  )

  /**
   * When to stop the scan.
   * The options are:
   * a. [ScanTerminationOptions.DISABLE] Don't stop the scan.
   * b. [ScanTerminationOptions.MANUAL] When the users clicks the finalize buttons.
   * c. [ScanTerminationOptions.SCORE_WITH_TIMEOUT] When the fingers reach a score threshold,
   * after a timeout.
   * @see autoScanTerminationTimeout
   * @see autoScanTerminationThreshold
   */
  open fun scanTerminationOption(): ScanTerminationOptions = ScanTerminationOptions.MANUAL

  /**
   * The activity shows an intro screen.
   * @return Show or not the intro screen.
   */
  open fun isIntroScreenOn(): Boolean = false

  /**
   * The scan status view.
   * @return Show or not the view.
   */
  open fun isScanStatusViewOn(): Boolean = true

  /**
   * The finger template view to show which finger you need to scan.
   * @return Show or not the view.
   */
  open fun isScanTemplateViewOn(): Boolean = true

  /**
   * Finger selection button.
   * @return Show or not the view.
   */
  open fun isFingerSelectionOn(): Boolean = true

  /**
   * Button which finalizes the scan.
   * @return Show or not the view.
   */
  open fun isFinalizeBtnOn(): Boolean = true

  /**
   * It helps the identification of the hands and the fingers.
   * @return Show the assistant or not.
   */
  open fun isScanAssistantEnabled(): Boolean = true

  /**
   * The timeout of the automatic scan termination.
   */
  open fun autoScanTerminationTimeout(): Int = 1

  /**
   * Score threshold of the automatic scan termination; null when none is set.
   */
  open fun autoScanTerminationThreshold(): Float? = null

  open fun ignoreAutoScanTerminationFingerWeights(): Boolean = false

  /**
   * Enables the single thumb scan workflow.
   * @return to activate or deactivate this workflow.
   */
  open fun isSingleThumbScanEnabled(): Boolean = false

  /**
   * Debug mode of the scan view.
   * @return Debug mode on or off.
   */
  open fun scanViewDebugModeIsOn(): Boolean = false

  open fun isHapticFeedbackEnabled(): Boolean = true

  open fun isPadCheckEnabled(): Boolean = false

  /**
   * Also read by cameraConfig(), so turning this on makes the default camera configuration
   * landscape.
   */
  open fun isLandscape2ndPersonScanEnabled(): Boolean = false

  /**
   * Chosen through scanTerminationOption(), which defaults to MANUAL. SCORE_WITH_TIMEOUT works
   * with autoScanTerminationThreshold, which defaults to null (none set), and
   * autoScanTerminationTimeout, which defaults to 1.
   */
  enum class ScanTerminationOptions {
    DISABLE,
    MANUAL,
    SCORE_WITH_TIMEOUT,
  }

  /**
   * The camera configuration, in landscape when the 2nd person landscape scan is enabled.
   */
  open fun cameraConfig(): BcmCameraConfig = BcmCameraConfig(
    isLandscape2ndPersonScanEnabled = isLandscape2ndPersonScanEnabled()
  )
}

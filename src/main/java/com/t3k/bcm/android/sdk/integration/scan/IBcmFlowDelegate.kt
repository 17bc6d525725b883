package com.t3k.bcm.android.sdk.integration.scan

import bcm.core.runner.dtos.AssignedBoundingBox
import bcm.core.runner.dtos.Hand

import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImageLiveScore

/**
 * A listener interface to listen for events from the BCM Scan View.
 */
interface IBcmFlowDelegate {

  /**
   * Delivers the scanned finger images.
   * @param fingerImages Set of finger images.
   */
  fun bcmFingerImagesResult(fingerImages: Set<BcmFingerImage>)

  /**
   * Delivers the selected fingers and the excluded fingers.
   * @param excludedFingers The fingers you don't wish to scan.
   * @param selectedFingers The fingers you want to scan.
   */
  fun bcmFingerSelected(excludedFingers: Set<BcmFingerHand>, selectedFingers: Set<BcmFingerHand>) {}

  /**
   * Delivers the live quality score of the fingers during the scan.
   * @param fingerImageLiveScores Set of finger images live score.
   */
  fun bcmFingerImagesCachedLiveScore(fingerImageLiveScores: Set<BcmFingerImageLiveScore>) {}

  /**
   * Delivers the bounding boxes assigned to the fingers in the frame.
   * @param assignedBoundingBoxes Set of assigned bounding boxes.
   */
  fun bcmBoundingBoxesAssigned(assignedBoundingBoxes: Set<AssignedBoundingBox>) {}

  /**
   * Called when a hand is detected in the frame.
   * @param hand The detected hand.
   * @param fingerCount The number of fingers in the frame.
   * @param distance The distance to the finger.
   */
  fun bcmHandDetected(hand: Hand, fingerCount: Int, distance: Float) {}

  /**
   * Called when the BCM engine is ready and the fingerprint scan can be performed.
   */
  fun bcmReadyToScan() {}

  /**
   * Called when the camera is ready, with the device calibration and the camera frame size.
   */
  fun bcmCameraIsReady(deviceCalibration: BcmDeviceCalibration, cameraFrameWidth: Int, cameraFrameHeight: Int) {}

  /**
   * Called on an error the scan cannot recover from.
   */
  fun bcmUnrecoverableError(errorCodeBcm: BcmScanError, errorMessage: String)

  /**
   * Error codes passed to bcmUnrecoverableError. That method and bcmFingerImagesResult are the
   * only callbacks without a default body, so every implementer must handle both; all other events
   * are optional no-ops. Adding a constant here breaks exhaustive when-expressions over this enum
   * in implementing code.
   */
  enum class BcmScanError {
    LICENSE_PROBLEM,
    DEVICE_NOT_CALIBRATED,
    UNKNOWN,
    CAMERA_PROBLEM,
    PAD_DETECTED,
  }
}

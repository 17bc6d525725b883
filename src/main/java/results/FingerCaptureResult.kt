package results

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

/**
 * One finger's score from the core.
 */
data class FingerCaptureResult(val hand: Hand, val finger: Finger, val score: Double)

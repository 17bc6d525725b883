package app.hand

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand

/**
 * Which capture states a finger selection needs, and which fingers each state captures: the four
 * fingers of a hand together, and the thumbs together or, with single thumbs, one by one.
 */
object FingerCaptureRules {

    fun statesFor(singleThumbs: Boolean, fingers: Set<BcmFingerHand>): Collection<HandSide> =
        HandSide.values().filter { state ->
            fingersForState(fingers, state).isNotEmpty() &&
                (if (singleThumbs) state != HandSide.THUMBS else state != HandSide.LEFT_THUMB && state != HandSide.RIGHT_THUMB)
        }

    fun fingersForState(fingers: Set<BcmFingerHand>, state: HandSide): Collection<BcmFingerHand> =
        fingers.filter { belongsTo(it, state) }

    /** The one state that holds all the given fingers, or null. */
    fun stateFor(singleThumbs: Boolean, fingers: Set<BcmFingerHand>): HandSide? =
        if (fingers.isEmpty()) null
        else statesFor(singleThumbs, fingers).singleOrNull()?.takeIf { state -> fingers.all { belongsTo(it, state) } }

    private fun belongsTo(finger: BcmFingerHand, state: HandSide): Boolean {
        val thumb = finger.finger == Finger.THUMB
        return when (state) {
            HandSide.LEFT -> !thumb && finger.hand == Hand.LEFT
            HandSide.RIGHT -> !thumb && finger.hand == Hand.RIGHT
            HandSide.THUMBS -> thumb && finger.hand != Hand.UNKNOWN
            HandSide.LEFT_THUMB -> thumb && finger.hand == Hand.LEFT
            HandSide.RIGHT_THUMB -> thumb && finger.hand == Hand.RIGHT
        }
    }
}

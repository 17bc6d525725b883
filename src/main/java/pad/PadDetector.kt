package pad

import bcm.core.runner.dtos.Rectangle
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import kotlin.math.abs

/**
 * Presentation-attack checks. A real hand moved in front of the camera shows parallax: its
 * fingers shift against each other. A flat copy moves as one piece. Under the torch, real
 * fingertips glare alike; a print or screen glares in patches.
 */
object PadDetector {

    private const val MIN_PARALLAX_FRAMES = 10
    private const val GLARE_SPREAD = 0.2

    /**
     * True (an attack) when, over the history, the fingers seen in the first and last frames moved
     * by more than threshold (a share of the finger width) but kept their distances to each other
     * within threshold.
     */
    fun checkParallax(history: List<Map<BcmFingerHand, Rectangle>>, threshold: Double = 0.02): Boolean {
        if (history.size < MIN_PARALLAX_FRAMES) return false
        val first = history.first()
        val last = history.last()
        val fingers = first.keys.intersect(last.keys).toList()
        if (fingers.size < 2) return false
        val size = fingers.map { first.getValue(it).width }.average().takeIf { it > 0 } ?: return false
        val moved = fingers.map { distance(first.getValue(it), last.getValue(it)) / size }.average()
        if (moved <= threshold) return false
        val a = fingers[0]
        return fingers.drop(1).all { b ->
            val before = distance(first.getValue(a), first.getValue(b))
            val after = distance(last.getValue(a), last.getValue(b))
            abs(after - before) / size <= threshold
        }
    }

    /**
     * True (an attack) when the fingers' glare differs by more than GLARE_SPREAD.
     */
    fun checkGlare(glarePerFinger: Map<BcmFingerHand, Double>): Boolean {
        if (glarePerFinger.size < 2) return false
        return glarePerFinger.values.maxOrNull()!! - glarePerFinger.values.minOrNull()!! > GLARE_SPREAD
    }


    private fun distance(a: Rectangle, b: Rectangle) = Math.hypot(b.centerX - a.centerX, b.centerY - a.centerY)
}

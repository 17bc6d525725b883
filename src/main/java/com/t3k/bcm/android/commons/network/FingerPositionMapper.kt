/*
 * Converts a scanned finger image's hand and finger into the lowercase position name sent to the
 * API, for example left_index for the left index finger. Any hand or finger outside the listed
 * cases yields "unknown" instead of failing.
 */
package com.t3k.bcm.android.commons.network

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage

internal object FingerPositionMapper {
    fun toApiValue(fingerImage: BcmFingerImage): String {
        return when (fingerImage.hand) {
            Hand.LEFT -> when (fingerImage.finger) {
                Finger.THUMB -> "left_thumb"
                Finger.INDEX -> "left_index"
                Finger.MIDDLE -> "left_middle"
                Finger.RING -> "left_ring"
                // PINKY maps to the name little, not pinky.
                Finger.PINKY -> "left_little"
                else -> "unknown"
            }
            Hand.RIGHT -> when (fingerImage.finger) {
                Finger.THUMB -> "right_thumb"
                Finger.INDEX -> "right_index"
                Finger.MIDDLE -> "right_middle"
                Finger.RING -> "right_ring"
                Finger.PINKY -> "right_little"
                else -> "unknown"
            }
            else -> "unknown"
        }
    }
}

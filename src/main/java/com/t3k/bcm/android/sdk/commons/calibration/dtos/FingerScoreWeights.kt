/*
 * Default per-finger weights; thumb and ring are 1/0.8, that is 1.25.
 */
package com.t3k.bcm.android.sdk.commons.calibration.dtos

data class FingerScoreWeights(val thumb: Double = (1/0.8), val index: Double = 1.47, val middle: Double = 1.00, val ring: Double = (1/0.8), val pinky: Double = 1.9)

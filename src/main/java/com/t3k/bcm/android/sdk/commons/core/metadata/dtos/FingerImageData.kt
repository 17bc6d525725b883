/*
 * Mutable record of one finger image's dpi, distance, hand, finger and score.
 */
package com.t3k.bcm.android.sdk.commons.core.metadata.dtos

data class FingerImageData(
    var dpi: Double,
    var distance: Double,
    var hand: String,
    var finger: String,
    var score: Double,
)

/*
 * Holds one listed identification match: the person's name and score.
 */
package com.t3k.bcm.android.main.scan.usecase.identification

data class IdentificationResult(
    val name: String?,
    val matchScore: Double
)

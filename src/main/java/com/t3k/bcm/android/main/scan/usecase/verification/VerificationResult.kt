/*
 * Pairs a verified name with its match value.
 */
package com.t3k.bcm.android.main.scan.usecase.verification

data class VerificationResult(
    val name: String,
    val match: Double
)

/*
 * Mutable metadata record pairing a type string and timestamp with its finger image entries.
 */
package com.t3k.bcm.android.sdk.commons.core.metadata.dtos

data class FingerImageMetadata(
    var type: String,
    var timestamp: Long,
    var data: List<FingerImageData>
)

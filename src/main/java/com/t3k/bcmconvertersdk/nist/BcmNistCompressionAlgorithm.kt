package com.t3k.bcmconvertersdk.nist

/**
 * The compression algorithm codes of field 14.011 (CGA).
 */
enum class BcmNistCompressionAlgorithm(val type: String) {
    NONE("NONE"),
    WSQ("WSQ20"),
    PNG("PNG")
}

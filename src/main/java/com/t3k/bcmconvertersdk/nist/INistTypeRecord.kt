/*
 * The contract each NIST record implements: a type prefix and serialization to bytes.
 */
package com.t3k.bcmconvertersdk.nist

interface INistTypeRecord {
    var keyPrefix: String
    fun parse(idc: String? = null): ByteArray;
}

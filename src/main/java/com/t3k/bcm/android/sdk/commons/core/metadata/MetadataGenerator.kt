/*
 * Writes metadata to a stream as UTF-8 bytes, either by serialising an object to JSON with Jackson
 * or by writing a ready string unchanged.
 */
package com.t3k.bcm.android.sdk.commons.core.metadata

import com.fasterxml.jackson.databind.ObjectMapper

import java.io.OutputStream
import java.nio.charset.Charset

object MetadataGenerator {
    fun <T> writeMetaData(metadata: T, outputStream: OutputStream) {
        // If serialisation throws, nothing reaches the stream; neither method flushes or closes
        // it.
        val metaDataString: String = ObjectMapper().writer().writeValueAsString(metadata)

        outputStream.write(metaDataString.toByteArray(Charset.forName("UTF-8")))
    }

    fun writeMetaData(data: String, outputStream: OutputStream) {
        outputStream.write(data.toByteArray(Charset.forName("UTF-8")))
    }
}

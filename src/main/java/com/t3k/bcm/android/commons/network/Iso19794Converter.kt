package com.t3k.bcm.android.commons.network

import android.graphics.Bitmap

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcmconvertersdk.BcmImageConverter

import java.nio.ByteBuffer
import java.nio.ByteOrder

import math.MathUtil

object Iso19794Converter {
    private val FORMAT_IDENTIFIER = byteArrayOf(0x46.toByte(), 0x49.toByte(), 0x52.toByte(), 0x00.toByte()) // "FIR\0"
    private val VERSION_NUMBER = byteArrayOf(0x30.toByte(), 0x32.toByte(), 0x30.toByte(), 0x30.toByte()) // "0200"
    private const val IMPRESSION_TYPE_LIVE_SCAN_PLAIN = 0.toByte()
    private const val BIT_DEPTH = 8.toByte()
    private const val COMPRESSION_WSQ = 1.toByte()
    private const val SCALE_UNITS_PPI = 1.toByte()

    /**
     * Right fingers are coded 1–5 and left fingers 6–10, thumb to pinky; anything else is 0.
     */
    private fun getFingerPositionCode(fingerImage: BcmFingerImage): Int {
        return when (fingerImage.hand) {
            Hand.LEFT -> when (fingerImage.finger) {
                Finger.THUMB -> 6
                Finger.INDEX -> 7
                Finger.MIDDLE -> 8
                Finger.RING -> 9
                Finger.PINKY -> 10
                else -> 0
            }
            Hand.RIGHT -> when (fingerImage.finger) {
                Finger.THUMB -> 1
                Finger.INDEX -> 2
                Finger.MIDDLE -> 3
                Finger.RING -> 4
                Finger.PINKY -> 5
                else -> 0
            }
            else -> 0
        }
    }

    fun createIsoRecord(fingerImage: BcmFingerImage): ByteArray {
        val bitmap: Bitmap = fingerImage.defaultImage
        val width = bitmap.width
        val height = bitmap.height
        // Clamped to at least 1, so the header never carries a zero resolution.
        val ppi = maxOf(1, MathUtil.scaleFromDpi(fingerImage.dpi))

        // Encode the bitmap as WSQ
        val wsqData = BcmImageConverter().encodeImageToWSQ(bitmap, BcmImageConverter.BITRATE_5_TO_1, ppi)
        // 33 counts every fixed field after the version, so the header is 41 bytes; 1000 WSQ bytes
        // give a 1041-byte record.
        val headerSize = FORMAT_IDENTIFIER.size + VERSION_NUMBER.size + 33
        val totalSize = headerSize + wsqData.size

        // Sized exactly, so adding a field without raising 33 throws BufferOverflowException.
        val buffer = ByteBuffer.allocate(totalSize).apply {
            order(ByteOrder.BIG_ENDIAN)
            put(FORMAT_IDENTIFIER) // 0x00 Format Identifier
            put(VERSION_NUMBER) // 0x04 Version Number
            // The record length includes the header as well as the image data.
            putInt(totalSize) // 0x08 Record Length
            putShort(0) // 0x0C Record Length Start
            putShort(0) // 0x0E Length of Certificate Block
            put(IMPRESSION_TYPE_LIVE_SCAN_PLAIN)
            put(1) // 0x11 Number Of View - always 1
            put(1) // 0x12 View Number - always 1

            putShort(ppi.toShort()) // 0x13 Horizontal Scan Units (ppi)
            putShort(ppi.toShort()) // 0x15 Vertical Scan Units (ppi)
            // toShort keeps only the low 16 bits, so sizes above 32767 wrap.
            putShort(width.toShort()) // 0x17 Horizontal Image Length
            putShort(height.toShort()) // 0x19 Vertical Image Length

            put(BIT_DEPTH) // 0x1B Depth
            put(COMPRESSION_WSQ) // 0x1C Compression Algorithm

            putInt(12 + wsqData.size) // 0x1D View Data Length (12 bytes header + data)

            // View header
            put(getFingerPositionCode(fingerImage).toByte()) // 0x21 Finger Position
            put(0) // 0x22 View Number
            put(0) // 0x23 Impression Type
            put(0) // 0x24 Finger Quality
            putShort(0) // 0x25 View Length
            putShort(0)

            // Image Data
            put(wsqData)
        }

        // allocate creates a heap buffer, so array() returns the whole record.
        return buffer.array()
    }
}

/*
 * Encodes an Android Bitmap as WSQ bytes. It copies the pixels into an int array and hands them,
 * with size, bit rate, PPI and comment, to a native function loaded in the companion.
 */
package com.t3k.bcmconvertersdk

import android.graphics.Bitmap

/**
 * Converter from bitmap images to WSQ format
 */
class BcmImageConverter {
    companion object {
        const val BITRATE_15_TO_1 = 0.75f
        const val BITRATE_5_TO_1 = 2.25f
        const val UNKNOWN_PPI = -1;

        /**
         * Runs once when the companion is first initialized, so the library is loaded before the
         * external call.
         */
        init {
            System.loadLibrary("bcmconvertersdk")
        }
    }

    private fun bmpToIntArray(bmp: Bitmap): IntArray {
        val w = bmp.width
        val h = bmp.height

        val data = IntArray(w * h)
        // Fills one int per pixel, row by row, with stride w.
        bmp.getPixels(data, 0, w, 0, 0, w, h)

        return data
    }

    private external fun encodeWSQByteArray(
        data: IntArray,
        width: Int,
        height: Int,
        bitRate: Float,
        ppi: Int,
        comment: String?
    ): ByteArray

    fun encodeImageToWSQ(
        bmp: Bitmap,
        bitRate: Float,
        ppi: Int,
        comment: String? = ""
    ): ByteArray {
        return encodeWSQByteArray(bmpToIntArray(bmp), bmp.width, bmp.height, bitRate, ppi, comment)
    }
}

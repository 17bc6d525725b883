package com.t3k.bcm.android.utils.image

import android.graphics.Bitmap
import android.graphics.Color
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Turns bitmaps into 8-bit grayscale data: raw pixels, or a complete BMP file with a gray palette.
 */
class AndroidBmpUtil {

    /**
     * The bitmap's luma, one byte a pixel, row by row from the top.
     */
    fun createGray8BitByteArray(bitmap: Bitmap): ByteArray {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return ByteArray(pixels.size) { i ->
            val p = pixels[i]
            ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
        }
    }

    /**
     * An 8-bit BMP file of the bitmap's luma: headers, a 256-entry gray palette, and the rows
     * bottom-up, each padded to four bytes.
     */
    fun createGrayBitmapArray(bitmap: Bitmap): ByteArray {
        val gray = createGray8BitByteArray(bitmap)
        val width = bitmap.width
        val height = bitmap.height
        val rowSize = (width + 3) / 4 * 4
        val dataOffset = 14 + 40 + 256 * 4
        val buffer = ByteBuffer.allocate(dataOffset + rowSize * height).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put('B'.code.toByte()).put('M'.code.toByte()).putInt(buffer.capacity()).putInt(0).putInt(dataOffset)
        buffer.putInt(40).putInt(width).putInt(height).putShort(1).putShort(8).putInt(0)
            .putInt(rowSize * height).putInt(2835).putInt(2835).putInt(256).putInt(0)
        for (i in 0 until 256) {
            buffer.put(i.toByte()).put(i.toByte()).put(i.toByte()).put(0)
        }
        for (y in height - 1 downTo 0) {
            buffer.put(gray, y * width, width)
            buffer.position(buffer.position() + rowSize - width)
        }
        return buffer.array()
    }
}

package com.t3k.bcm.android.utils.image

import android.graphics.Bitmap
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes a bitmap as a 24-bit BMP file: the headers, then the rows bottom-up, each padded to four
 * bytes. The stream is left open.
 */
class BmpFile {

    fun saveBitmap(bitmap: Bitmap, out: OutputStream?) {
        val width = bitmap.width
        val height = bitmap.height
        val rowSize = (width * 3 + 3) / 4 * 4
        val buffer = ByteBuffer.allocate(54 + rowSize * height).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put('B'.code.toByte()).put('M'.code.toByte()).putInt(buffer.capacity()).putInt(0).putInt(54)
        buffer.putInt(40).putInt(width).putInt(height).putShort(1).putShort(24).putInt(0)
            .putInt(rowSize * height).putInt(2835).putInt(2835).putInt(0).putInt(0)
        val pixels = IntArray(width)
        for (y in height - 1 downTo 0) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1)
            val start = buffer.position()
            for (p in pixels) {
                buffer.put(p.toByte()).put((p shr 8).toByte()).put((p shr 16).toByte())
            }
            buffer.position(start + rowSize)
        }
        out?.write(buffer.array())
    }
}

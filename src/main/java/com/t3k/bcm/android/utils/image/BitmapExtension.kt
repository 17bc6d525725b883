package com.t3k.bcm.android.utils.image

import android.graphics.Bitmap
import android.graphics.Matrix

import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * returns bitmap to byte array
 */
fun Bitmap.convertToByteArray(): ByteArray {
    // minimum number of bytes that can be used to store this bitmap's pixels
    val size = this.byteCount

    // allocate new instances which will hold bytes
    val byteBuffer = ByteBuffer.allocate(size)
    val byteArray = ByteArray(size)

    // copy the bitmap's pixels into the specified buffer
    this.copyPixelsToBuffer(byteBuffer)

    // rewinds buffer (pixels array) and transfer it into the bytes array
    byteBuffer.rewind()

    // transfer bytes from byteBuffer into byteArray
    byteBuffer.get(byteArray)
    return byteArray
}

fun Bitmap.getResizedBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    // CREATE A MATRIX FOR THE MANIPULATION
    val matrix = Matrix()
    // RESIZE THE BIT MAP
    matrix.postScale(scaleWidth, scaleHeight)

    // "RECREATE" THE NEW BITMAP
    val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)

    return resizedBitmap
}

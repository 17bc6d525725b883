package com.t3k.bcm.android.utils.image

import android.graphics.Bitmap
import android.graphics.Matrix

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * A extension function get byte array from bitmap
 *
 * @return byte array of bitmap
 */
fun Bitmap.getByteArray(): ByteArray {
    val byteBuffer = ByteBuffer.allocate(this.rowBytes * height)
    this.copyPixelsToBuffer(byteBuffer)
    return byteBuffer.array()
}

fun Bitmap.getGrayByteArray(): ByteArray {
    return AndroidBmpUtil().createGrayBitmapArray(this)
}

fun Bitmap.getToByteArrayPNG(): ByteArray {
    val stream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, stream)
    return stream.toByteArray()
}

// rotates the bitmap image by 180 degrees
fun rotateImage(bitmapSrc: Bitmap): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(180F)

    return Bitmap.createBitmap(
        bitmapSrc,
        0,
        0,
        bitmapSrc.width,
        bitmapSrc.height,
        matrix,
        true
    )
}

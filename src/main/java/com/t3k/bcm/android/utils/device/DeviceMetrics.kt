package com.t3k.bcm.android.utils.device

import android.content.Context

/**
 * The display's size in pixels: X is its width, Y its height, as the display is turned now.
 */
object DeviceMetrics {

    fun getDisplayXlength(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getDisplayYlength(context: Context): Int = context.resources.displayMetrics.heightPixels
}

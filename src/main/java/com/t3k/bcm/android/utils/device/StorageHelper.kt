package com.t3k.bcm.android.utils.device

import android.content.Context

import com.t3k.bcm.android.utils.log.Log

import java.io.File

/**
 * helper class for image file access
 */
object StorageHelper {

    /**
     * return deep stored path for image file
     */
    fun getImageStorePath(context: Context, deepPath: String?): File {
        val subPath = if (deepPath == null) "" else File.separator + deepPath
        val path =
            context.getExternalFilesDir(null)?.absolutePath + File.separator + "" + subPath
        val file = File(path)
        if (!file.mkdirs()) {
            Log.e("Make dir failed")
        }
        return file
    }
}

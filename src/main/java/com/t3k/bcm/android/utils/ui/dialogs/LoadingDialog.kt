/*
 * Builds a non-cancelable dialog in code but does not show it: an indeterminate spinner followed
 * by a message in one horizontal row. The caller owns the returned dialog and must show and
 * dismiss it, and since it cannot be cancelled, dismiss is the only way it goes away.
 */
package com.t3k.bcm.android.utils.ui.dialogs

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

object LoadingDialog {

    fun getLoadingDialog(context: Context, message: String) : AlertDialog {
        // setPadding takes pixels, so this is 30 px on every side of the row.
        val padding = 30
        val linearLayoutHorizontal = LinearLayout(context)
        linearLayoutHorizontal.orientation = LinearLayout.HORIZONTAL
        linearLayoutHorizontal.setPadding(padding, padding, padding, padding)
        linearLayoutHorizontal.gravity = Gravity.CENTER
        var linLayoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        linLayoutParam.gravity = Gravity.CENTER
        linearLayoutHorizontal.layoutParams = linLayoutParam
        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        // The spinner gets only right padding, which sets the gap between it and the message.
        progressBar.setPadding(0, 0, padding, 0)
        progressBar.layoutParams = linLayoutParam
        // The text gets its own LayoutParams, so it does not share the instance already given to
        // the row and the spinner.
        linLayoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        linLayoutParam.gravity = Gravity.CENTER
        val tvMessage = TextView(context)
        tvMessage.text = message
        tvMessage.setTextColor(Color.parseColor("#000000"))
        // The textSize setter takes sp, so this is 20 sp.
        tvMessage.textSize = 20f
        tvMessage.layoutParams = linLayoutParam
        linearLayoutHorizontal.addView(progressBar)
        linearLayoutHorizontal.addView(tvMessage)

        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        builder.setView(linearLayoutHorizontal)

        val dialog = builder.create()
        // Copies the window's current attributes, changes only width and height to WRAP_CONTENT
        // and assigns them back. This lets the dialog take the size of the row.
        if (dialog.window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
        }
        return dialog
    }
}

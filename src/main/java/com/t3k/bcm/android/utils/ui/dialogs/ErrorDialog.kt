/*
 * Shows a non-cancelable alert with a single ok button and keeps the last dialog in errorDialog.
 */
package com.t3k.bcm.android.utils.ui.dialogs

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import strings.StringUtils

class ErrorDialog {

    var errorDialog: AlertDialog? = null

    fun showDialog(
        context: Context, title: String, message: String, onClickListenerPosBtn: (DialogInterface, Int) -> Unit
    ) {
        // If dialog is already showing return
        val dialog = errorDialog
        // Only a dialog that is still showing blocks the call. While one is visible, the new
        // title, message and listener are discarded, not queued.
        if (dialog != null && dialog.isShowing) {
            return
        }

        // build and show dialog
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(StringUtils.formatMessage(message))
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton("ok") { di, i -> onClickListenerPosBtn(di, i) }
        errorDialog = alertDialogBuilder.create()
        errorDialog?.show()
    }
}

package com.t3k.bcm.android.utils.ui.dialogs

import android.content.Context

import androidx.appcompat.app.AlertDialog

import callbacks.ButtonClickCallback

class PermissionDialog {

    /**
     * Holds the last dialog built. There is no showing check here, so every call shows a new
     * dialog.
     */
    var appPermissionDialog: AlertDialog? = null

    fun showPermissionDialog(
            context: Context, title: String, message: String, positiveBtnText:String, negativeBtnText: String,
            onClickListenerPosBtn: ButtonClickCallback, onClickListenerNegBtn: ButtonClickCallback
    ) {
        // build and show dialog
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        // Not cancelable, so the user must press one of the two buttons. Each callback receives
        // the dialog and the button id.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton(positiveBtnText) { di, i -> onClickListenerPosBtn.onClick(di, i) }
        alertDialogBuilder.setNegativeButton(negativeBtnText) { di, i -> onClickListenerNegBtn.onClick(di, i) }
        appPermissionDialog = alertDialogBuilder.create()
        appPermissionDialog?.show()
    }
}

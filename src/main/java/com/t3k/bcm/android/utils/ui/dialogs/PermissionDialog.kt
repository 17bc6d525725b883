/*
 * Shows a non-cancelable alert with two buttons, whose labels and click handlers come from the
 * caller. The created dialog is kept in appPermissionDialog. Each call builds and shows a new
 * dialog, even while an earlier one is on screen, and replaces the stored reference.
 */
package com.t3k.bcm.android.utils.ui.dialogs

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog


class PermissionDialog {

    var appPermissionDialog: AlertDialog? = null

    fun showPermissionDialog(
            context: Context, title: String, message: String, positiveMessage: String, negativeMessage: String,
            positiveOnClickListener: (DialogInterface, Int) -> Unit, negativeOnClickListener: (DialogInterface, Int) -> Unit
    ) {
        // build and show dialog
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        // Back presses and outside taps do not close it, which leaves the two buttons as the
        // user's way out.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton(positiveMessage) { di, i -> positiveOnClickListener(di, i) }
        alertDialogBuilder.setNegativeButton(negativeMessage) { di, i -> negativeOnClickListener(di, i) }
        appPermissionDialog = alertDialogBuilder.create()
        appPermissionDialog?.show()
    }
}

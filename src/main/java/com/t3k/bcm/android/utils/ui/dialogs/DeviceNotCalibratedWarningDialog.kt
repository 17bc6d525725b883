/*
 * Shows a warning dialog built from a layout and, when OK is pressed, reports whether the
 * don't-show checkbox is ticked. The callback runs before the dialog is dismissed.
 */
package com.t3k.bcm.android.utils.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.t3k.bcm.android.R


class DeviceNotCalibratedWarningDialog {

    fun showDialog (
            context: Context,
            okCallback: (Boolean) -> Unit
    ) {
        val builder = AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.alert_dialog_calibration_warning, null)
        builder.setView(dialogView)
        // Back presses and outside taps do not close it, which leaves the OK button as the user's
        // way out.
        builder.setCancelable(false)
        dialogView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        var dialog = builder.create()
        dialog.show()

        dialogView.findViewById<Button>(R.id.b_ok).setOnClickListener(View.OnClickListener {
            // The checkbox state is read at click time, not when the dialog is built.
            okCallback.invoke(dialogView.findViewById<CheckBox>(R.id.cb_dont_show).isChecked)
            dialog.dismiss()
        })
    }
}

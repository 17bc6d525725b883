/*
 * Shows a dialog with a text field filled with defaultInput and passes the entered text to
 * okCallback. Pressing Cancel, or back when cancelable is true, closes it without calling
 * okCallback.
 */
package com.t3k.bcm.android.utils.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.t3k.bcm.android.R


class InputDialog {

    fun showDialog (
            context: Context,
            cancelable: Boolean,
            title: String,
            defaultInput: String,
            okCallback: (String) -> Unit
    ) {
        val builder = AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(R.layout.alert_dialog_input, null)
        builder.setView(dialogView)
        builder.setCancelable(cancelable)
        dialogView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        val dialog = builder.create()
        dialog.show()

        val inputEditText = dialogView.findViewById<EditText>(R.id.et_input)
        inputEditText.setText(defaultInput, null)

        dialogView.findViewById<Button>(R.id.b_input_ok).setOnClickListener(View.OnClickListener {
            val stringInput = inputEditText.text.toString()
            // An empty field sets an error on the field and leaves the dialog open. Input made
            // only of spaces is not empty and is accepted as it stands.
            if (stringInput == null || stringInput.isEmpty()) {
                inputEditText.error = context.getString(R.string.input_required)
            } else {
                // The callback runs before dismiss, so it still gets the text even if it opens
                // another dialog.
                okCallback.invoke(stringInput)
                dialog.dismiss()
            }
        })
        dialogView.findViewById<Button>(R.id.b_cancel).setOnClickListener(View.OnClickListener { dialog.dismiss() })
    }
}

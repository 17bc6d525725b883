package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A message the user must confirm: one OK button, not cancelable.
 */
class ConfirmDialog {

    fun show(context: Context, title: String, message: String, onOk: (DialogInterface, Int) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, which -> onOk(dialog, which) }
            .show()
    }
}

package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Shows a result; OK hands it on. Not cancelable, so the result is always handed on.
 */
class ResultDialog {

    fun show(context: Context, title: String, message: String, onOk: (DialogInterface, Int) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, which -> onOk(dialog, which) }
            .show()
    }
}

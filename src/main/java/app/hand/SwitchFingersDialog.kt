/*
 * Builds and shows a modal alert for the next HandSide. Its title and button text come from the
 * branding, and its icon and message from CaptureStateView for that state.
 */
package app.hand

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding

/**
 * Asks the person to present the next fingers, showing that state's status picture and text.
 */
class SwitchFingersDialog(private val branding: BcmBranding) {

    /**
     * Stays null until the first show, and each later show replaces it.
     */
    var dialog: AlertDialog? = null

    fun show(context: Context, next: HandSide, onOk: (DialogInterface, Int) -> Unit) {
        // With cancelable off, only the positive button closes the dialog; it passes the dialog
        // and button id on to onOk.
        dialog = AlertDialog.Builder(context)
            .setTitle(branding.txtSwitchFingersTitle())
            .setIcon(CaptureStateView.statusImage(branding, context, next))
            .setMessage(CaptureStateView.statusMessage(branding, next))
            .setCancelable(false)
            .setPositiveButton(branding.txtSwitchFingersBtnOk()) { d, which -> onOk(d, which) }
            .show()
    }
}

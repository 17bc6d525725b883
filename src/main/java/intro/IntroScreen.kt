package intro

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding

/**
 * The scan introduction: the branding's title and steps. Closing it starts the scan.
 */
class IntroScreen {

    fun show(context: Context, branding: BcmBranding, onClose: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(branding.txtScanIntroTitle())
            .setMessage(branding.txtScanIntroText())
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ -> onClose() }
            .show()
    }
}

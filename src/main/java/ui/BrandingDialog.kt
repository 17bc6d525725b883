/*
 * Shows the calibration introduction as an alert dialog whose title and message text come from the
 * branding and whose custom view holds an animation built from the same branding.
 */
package ui

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.gif.GifAnimationView
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding

/**
 * The calibration introduction: the branding's title, steps and animation.
 */
class BrandingDialog {

    fun show(activity: Activity, branding: BcmBranding) {
        // The animation sits inside a LinearLayout that becomes the dialog's view; the OK button
        // has no listener, so pressing it only dismisses the dialog.
        val animation = LinearLayout(activity).apply { addView(GifAnimationView(activity, branding)) }
        AlertDialog.Builder(activity)
            .setTitle(branding.txtCalibrationIntroTitle())
            .setMessage(branding.txtCalibrationIntroText())
            .setView(animation)
            .setPositiveButton("OK", null)
            .show()
    }
}

/*
 * Shows a non-cancelable "Matcher Mode" AlertDialog whose message is read line by line from the
 * raw consent_matcher_mode resource. The yes button runs agreeCallback and closes the dialog only
 * while the agree checkbox is ticked; otherwise a toast asks for it. Cancel closes the dialog
 * without calling agreeCallback. After showing, the window is sized to 90% of the display in each
 * direction.
 */
package com.t3k.bcm.android.commons.ui

import android.app.Activity
import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.t3k.bcm.android.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class ConsentDialog {
    fun showDialog(activity: Activity, agreeCallback: () -> Unit) {
        // The click listeners below capture `d`, so it must be assigned before any button can be
        // tapped.
        lateinit var d: AlertDialog
        val builderSingle = AlertDialog.Builder(activity)
        val title = SpannableString("Matcher Mode")
        // A single span from 0 to the title length centres the whole title.
        title.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, title.length, 0)
        builderSingle.setTitle(title)
        val inflater: LayoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val alertLayoutDialog = inflater.inflate(R.layout.alert_dialog_text_layout, null)

        builderSingle.setView(alertLayoutDialog)

        builderSingle.setCancelable(false)

        d = builderSingle.create()
        var message = alertLayoutDialog.findViewById<TextView>(R.id.message)
        var link = alertLayoutDialog.findViewById<TextView>(R.id.link)
        var text = StringBuilder()
        // Each line read is appended followed by "\n", so a three-line file gives text ending in a
        // newline. The message view is updated on every pass, and readLine returning null ends the
        // loop.
        val `is` = alertLayoutDialog.resources.openRawResource(R.raw.consent_matcher_mode)
        val br = BufferedReader(InputStreamReader(`is`))
        var line: String? = ""
        while (true) {
            try {
                line = br.readLine()
                if (line == null) {
                    break
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            text.append(line)
            text.append("\n")
            message.text = text
        }
        br.close()
        // LinkMovementMethod lets links in the `link` text view respond to taps.
        link.movementMethod = LinkMovementMethod.getInstance()

        val cb_agree = alertLayoutDialog.findViewById<CheckBox>(R.id.cb_agree)

        val btn_yes = alertLayoutDialog.findViewById<AppCompatButton>(R.id.btn_yes)
        btn_yes.setOnClickListener {
            if (cb_agree.isChecked) {
                agreeCallback()
                d.dismiss()

            } else {
                Toast.makeText(activity,"Please check this box",Toast.LENGTH_SHORT).show()
            }
        }

        val btn_cancel = alertLayoutDialog.findViewById<AppCompatButton>(R.id.btn_cancel)
        btn_cancel.setOnClickListener {
            d.dismiss()
        }

        // The size is applied after show() so it sets the shown window. Sizes are truncated by
        // toInt; for example, a 1080-pixel-wide screen gives 972.
        d.show()

        // Set layout size
        val width = (activity.resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = (activity.resources.displayMetrics.heightPixels * 0.90).toInt()
        d.window?.setLayout(width, height)
    }
}

/*
 * Puts a consent dialog behind a password prompt. showDialog builds a cancelable login dialog from
 * alert_dialog_input_password_layout, hands its view and dialog to initUiComponents, and shows it.
 * initUiComponents builds a second, non-cancelable dialog from the same layout and raw resource as
 * ConsentDialog and wires the login controls. A matching password closes the login and shows the
 * consent dialog at 90% of the screen. In the consent dialog, agreeing with the box ticked runs
 * agreeCallback, and cancel runs nothing; either way both dialogs are dismissed.
 */
package com.t3k.bcm.android.commons.ui

import android.app.Activity
import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AlignmentSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.t3k.bcm.android.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class ExpertModeDialog {
    /**
     * The login button compares the typed text to this value with exact, case-sensitive String
     * equality.
     */
    private val expertModePass = "EXPERT_MODE_PASSWORD"
    /**
     * Builds the consent dialog `d` without showing it; it is shown only from the login button.
     * alertLayoutDialog is the login view and alertLoginDialog its dialog.
     */
    private fun initUiComponents(
        activity: Activity, alertLayoutDialog: View, alertLoginDialog: AlertDialog, agreeCallback: () -> Unit
    ) {
        lateinit var d: AlertDialog
        val builderSingle = AlertDialog.Builder(activity)
        val title = SpannableString("Expert Mode")
        title.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, title.length, 0)
        builderSingle.setTitle(title)
        val inflater: LayoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val alertDialogText = inflater.inflate(R.layout.alert_dialog_text_layout, null)

        builderSingle.setView(alertDialogText)

        builderSingle.setCancelable(false)

        d = builderSingle.create()


        val passEditText = alertLayoutDialog.findViewById<EditText>(R.id.et_pass)
        val showPassCb = alertLayoutDialog.findViewById<CheckBox>(R.id.cb_show_pass)
        val loginBtn = alertLayoutDialog.findViewById<Button>(R.id.btn_login)

        // With an empty password, the box is unchecked again and an error is shown. Otherwise the
        // mode comes from the checkbox label, not isChecked: the show_password label switches to
        // plain text and relabels to hidden_password, and any other label switches back.
        showPassCb.setOnClickListener {
            if (passEditText.text.toString().isEmpty()) {
                passEditText.error = activity.getString(R.string.required_error_text)
                showPassCb.isChecked = false
                return@setOnClickListener
            }

            if (showPassCb.text.toString() == activity.getString(R.string.show_password)) {
                passEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                showPassCb.text = activity.getString(R.string.hidden_password)
            } else {
                passEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                showPassCb.text = activity.getString(R.string.show_password)
            }
        }

        // An empty entry gets the required error, and a wrong one gets the wrong-password error
        // with the login left open. A match dismisses the login and shows the consent dialog.
        loginBtn.setOnClickListener {
            val typedPass = passEditText.text.toString()
            if (typedPass.isEmpty()) {
                passEditText.error = activity.getString(R.string.required_error_text)
                return@setOnClickListener
            }

            if (typedPass == expertModePass) {
                alertLoginDialog.dismiss()
                d.show()
                // Set layout size
                val width = (activity.resources.displayMetrics.widthPixels * 0.90).toInt()
                val height = (activity.resources.displayMetrics.heightPixels * 0.90).toInt()
                d.window?.setLayout(width, height)
            } else {
                passEditText.error = activity.getString(R.string.wrong_password_text)
            }
        }

        // Fills the consent message the same way as ConsentDialog, one appended line plus "\n" per
        // readLine until it returns null.
        var message = alertDialogText.findViewById<TextView>(R.id.message)
        var link = alertDialogText.findViewById<TextView>(R.id.link)
        var text = StringBuilder()
        val `is` = alertDialogText.resources.openRawResource(R.raw.consent_matcher_mode)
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
        link.movementMethod = LinkMovementMethod.getInstance()

        val cb_agree = alertDialogText.findViewById<CheckBox>(R.id.cb_agree)

        val btn_yes = alertDialogText.findViewById<AppCompatButton>(R.id.btn_yes)
        // Agreeing needs the checkbox ticked; then agreeCallback runs before both dialogs are
        // dismissed.
        btn_yes.setOnClickListener {
            if (cb_agree.isChecked) {
                agreeCallback()
                d.dismiss()
                alertLoginDialog.dismiss()

            } else {
                Toast.makeText(activity,"Please check this box",Toast.LENGTH_SHORT).show()
            }
        }

        val btn_cancel = alertDialogText.findViewById<AppCompatButton>(R.id.btn_cancel)
        // Cancel dismisses both dialogs without running agreeCallback.
        btn_cancel.setOnClickListener {
            d.dismiss()
            alertLoginDialog.dismiss()
        }

    }

    fun showDialog(
        activity: Activity,
        agreeCallback: () -> Unit,
    ) {
        lateinit var d: AlertDialog
        val builderSingle = AlertDialog.Builder(activity)

        // The login title uses the required_error_text string, centred by a span covering the
        // whole title.
        val title = SpannableString(activity.getString(R.string.required_error_text))
        title.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, title.length, 0)
        builderSingle.setTitle(title)
        val inflater: LayoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayoutDialog = inflater.inflate(R.layout.alert_dialog_input_password_layout, null)
        builderSingle.setView(alertLayoutDialog)

        // The login dialog can be cancelled, unlike the consent dialog built in initUiComponents.
        builderSingle.setCancelable(true)
        d = builderSingle.create()

        // Wired before show() so the login controls work as soon as the dialog appears; `d` is
        // passed so a matching password can dismiss it.
        initUiComponents(activity, alertLayoutDialog, d, agreeCallback)
        d.show()
    }
}

/*
 * Shows a non-cancelable dialog for editing a license key, prefilled with licenseKeyInput. Done
 * passes the current text to doneCallback and closes the dialog. The scan button instead closes
 * this dialog and settingsDialog and starts a ZXing QR scan through IntentIntegrator; its result
 * goes back to the activity, not to doneCallback.
 */
package com.t3k.bcm.android.commons.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.zxing.integration.android.IntentIntegrator
import com.t3k.bcm.android.R

class LicenseKeyDialog {

    fun showDialog(
        activity: Activity,
        settingsDialog: AlertDialog,
        title: String,
        licenseKeyInput: String,
        doneCallback: (String) -> Unit,
    ) {
        lateinit var d: AlertDialog
        val builderSingle = AlertDialog.Builder(activity)
        builderSingle.setTitle(title)
        val inflater: LayoutInflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val alertLayoutDialog = inflater.inflate(R.layout.dialog_license_key, null)
        val licenseKeyInputView = alertLayoutDialog.findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.etLicenseKey)

        builderSingle.setView(alertLayoutDialog)
        builderSingle.setCancelable(false)
        // An empty handler is given here and replaced after show(), because getButton only returns
        // the button once the dialog is shown.
        builderSingle.setPositiveButton("Done") { _, _ -> }
        d = builderSingle.create()

        licenseKeyInputView.setText(licenseKeyInput)

        val btnScanQrCode = alertLayoutDialog.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.btnScanQrCode)
        // Both dialogs are closed before the scan starts, and doneCallback is not called on this
        // path.
        btnScanQrCode.setOnClickListener {
            settingsDialog.dismiss()
            d.dismiss()

            IntentIntegrator(activity)
                .setDesiredBarcodeFormats("QR_CODE")
                .setPrompt("Scan a QR code")
                .initiateScan()
        }

        d.show()
        // This listener replaces the button's default click handling, so the callback receives the
        // text before the explicit dismiss.
        d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            doneCallback.invoke(licenseKeyInputView.text.toString())
            d.dismiss()
        }
    }
}

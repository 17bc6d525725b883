/*
 * Builds the dialog that reports a verification outcome for a name, in two forms. showResultV1
 * reads the match from the first VerifyResponse in a list and colors the score. showResultV2 shows
 * an already computed overall score in a fullscreen dialog that cannot be cancelled. Both inflate
 * a new binding into the shared _binding field before filling the views through their
 * initUiComponents helper. Both pass the dialog to the details callback, which is attached to the
 * result card. Each call replaces the binding, so an instance only holds the views of the dialog
 * it showed last.
 */
package com.t3k.bcm.android.main.scan.usecase.verification

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import at.ac.valvorix.vsi.workflow.proto.fp2.VerifyResponse
import com.t3k.bcm.android.databinding.DialogResultVerificationBinding

class VerificationResultDialog {

    private var _binding: DialogResultVerificationBinding? = null
    /**
     * Throws until showResultV1 or showResultV2 has inflated the binding, so the initUiComponents
     * helpers must run after inflation.
     */
    private val binding get() = _binding!!

    private fun initUiComponentsV1(
        activity: Activity,
        name: String,
        verifyResponse: List<VerifyResponse>,
        btnDetailsClickCallback: () -> Unit
    ) {
        binding.tvName.text = name

        val verifyResult =  verifyResponse.firstOrNull()
        // A missing response or match counts as not ok; if ok is true but score is null, the text
        // shows "0".
        val matchScore = if (true == verifyResult?.match?.ok) {
            binding.tvMatchScore.setTextColor(Color.GREEN)
            (verifyResult?.match?.score ?: 0).toString()
        } else {
            // On failure the status details are also shown as a toast; if the list is empty the
            // toast has null text.
            Toast.makeText(
                activity,
                verifyResult?.resultStatus?.details,
                Toast.LENGTH_LONG
            ).show()
            binding.tvMatchScore.setTextColor(Color.RED)
            "Not found."
        }

        binding.tvMatchScore.text = matchScore
        // The whole card acts as the details button; the callback receives the dialog so the
        // caller can dismiss it.
        binding.cvVerification.setOnClickListener {
            btnDetailsClickCallback()
        }
    }

    private fun initUiComponentsV2(
        activity: Activity,
        name: String,
        overallMatchScore: Int?,
        btnDetailsClickCallback: () -> Unit
    ) {
        binding.tvName.text = name
        // A null score sets null text, which leaves the score view empty.
        binding.tvMatchScore.text = overallMatchScore?.toString()
        binding.cvVerification.setOnClickListener {
            btnDetailsClickCallback()
        }
    }

    fun showResultV1(
        activity: Activity,
        name: String,
        verifyResponse: List<VerifyResponse>,
        btnOkCallback: () -> Unit,
        btnDetailsClickCallback: (AlertDialog) -> Unit
    ) {
        val builder =
            AlertDialog.Builder(activity)
                .setTitle("Verification Result")

        _binding = DialogResultVerificationBinding.inflate(
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater,
            null,
            false
        )
        builder.setView(binding.root)
        builder.setCancelable(true)

        // The empty listener only makes the positive button exist; its real behaviour is attached
        // after show().
        builder.setPositiveButton("done") { _, _ -> }


        val dialog: AlertDialog = builder.create()

        initUiComponentsV1(activity, name, verifyResponse) {
            btnDetailsClickCallback(dialog)
        }

        dialog.apply {
            show()
            // Cancelling by back press or an outside tap finishes the host activity, while the
            // done button only dismisses the dialog and runs btnOkCallback.
            setOnCancelListener { di ->
                activity.finish()
                di.dismiss()
            }

            // getButton returns the button only after show(), so this replacement listener must
            // come after it.
            getButton(AlertDialog.BUTTON_POSITIVE).run {
                setOnClickListener {
                    dialog.dismiss()
                    btnOkCallback()
                }
            }
        }
    }

    fun showResultV2(
        activity: Activity,
        name: String,
        overallMatchScore: Int?,
        btnOkCallback: () -> Unit,
        btnDetailsClickCallback: (AlertDialog) -> Unit
    ) {
        val builder =
            AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

        _binding = DialogResultVerificationBinding.inflate(
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater,
            null,
            false
        )
        builder.setView(binding.root)
        // The dialog cannot be cancelled, so the close icon is the only way out, and it also
        // finishes the activity.
        builder.setCancelable(false)

        val dialog: AlertDialog = builder.create()

        binding.icClose.setOnClickListener {
            dialog.dismiss()

            activity.finish()
        }

        initUiComponentsV2(activity, name, overallMatchScore) {
            btnDetailsClickCallback(dialog)
        }

        dialog.show()
    }
}

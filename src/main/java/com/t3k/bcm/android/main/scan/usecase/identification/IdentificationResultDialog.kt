/*
 * Shows identification results in a full-screen AlertDialog that lists matched names with scores
 * in a RecyclerView. showResultV1 accepts a map from name to VerifyResponse, showResultV2 a list
 * of VerifyResult. Each inflates the layout into the shared binding, creates the dialog and then
 * calls its initUiComponents counterpart. That method keeps positive scores only, sorts them
 * highest first, adds one placeholder entry when none remain and attaches the adapter. Details
 * clicks go to the caller together with the dialog, and cancelling the dialog finishes the
 * activity.
 */
package com.t3k.bcm.android.main.scan.usecase.identification

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import at.ac.valvorix.vsi.workflow.proto.fp2.VerifyResponse
import com.t3k.bcm.android.commons.grpc.GrpcConnectionV2
import com.t3k.bcm.android.commons.ui.WrapContentLinearLayout
import com.t3k.bcm.android.databinding.DialogResultIdentificationBinding
import unnamed.VerifyResult

class IdentificationResultDialog {
    private var _binding: DialogResultIdentificationBinding? = null
    /**
     * Throws if read before a showResult call has inflated _binding, so the initUiComponents
     * methods must run after that inflation; each showResult call replaces the previous binding.
     */
    private val binding get() = _binding!!

    private fun initUiComponentsV1(
        activity: Activity,
        identifyResponses: HashMap<String, VerifyResponse>,
        btnDetailsClickCallback: (String) -> Unit
    ) {
        val resultItems = arrayListOf<IdentificationResult>()
        // Fill adapter with new items
        identifyResponses.forEach { resultEntry ->
            if (resultEntry.value?.match?.ok == true) { }
            // A missing match and a null score both become 0.0, and such entries are then dropped
            // by the positive-score check.
            val score = if (resultEntry.value?.match != null) {
                resultEntry.value?.match?.score ?: 0.0
            } else 0.0

            // Add matched person with score
            if (score > 0.0) {
                resultItems.add(
                    IdentificationResult(
                        name = resultEntry.key,
                        matchScore = score
                    )
                )
            }
        }
        // Sort by score
        if (resultItems.size > 1) resultItems.sortByDescending { it.matchScore }
        // Add empty result if nothing matched
        if (resultItems.size == 0) {
            // The placeholder has a null name and score 0.0, so the adapter always receives at
            // least one item.
            resultItems.add(
                IdentificationResult(
                    name = null,
                    matchScore = 0.0
                )
            )
        }
        // Create result adapter
        val resultRecyclerViewAdapter = ResultRecyclerViewAdapter(
            activity = activity,
            identificationResultItems = resultItems,
            btnDetailsClick = { name, position ->
                // Callback click action for details-button
                btnDetailsClickCallback.invoke(name)
            }
        )
        // Set adapter
        binding.rvIdentificationResult.adapter = resultRecyclerViewAdapter
        // A vertical, non-reversed list, so after sorting the best match is on top.
        binding.rvIdentificationResult.layoutManager = WrapContentLinearLayout(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        // Item animator
        binding.rvIdentificationResult.itemAnimator = DefaultItemAnimator()
    }

    private fun initUiComponentsV2(
        activity: Activity,
        identifyResponses: List<VerifyResult>,
        btnDetailsClickCallback: (String, Int) -> Unit
    ) {
        // Collect identify match results
        val resultItems = arrayListOf<IdentificationResult>()
        // Fill adapter with new items
        identifyResponses.forEach { resultItem ->
            if (resultItem != null) {
                // The name is the person's uid tag; when that tag is missing, the value of
                // GrpcConnectionV2.Tags.uid itself is shown as the name.
                val name = resultItem.personInfo.getTagsOrDefault(GrpcConnectionV2.Tags.uid, GrpcConnectionV2.Tags.uid)
                // Only scores above 0 are listed, widened to Double; e.g. 0 is dropped while 0.75
                // is kept.
                val score = resultItem.score
                // Add matched person with score
                if (score > 0) {
                    resultItems.add(
                        IdentificationResult(
                            name = name,
                            matchScore = score.toDouble()
                        )
                    )
                }
            }
        }
        // Sort by score
        if (resultItems.size > 1) resultItems.sortByDescending { it.matchScore }
        // Add empty result if nothing matched
        if (resultItems.size == 0) {
            resultItems.add(
                IdentificationResult(
                    name = null,
                    matchScore = 0.0
                )
            )
        }
        // Create result adapter
        val resultRecyclerViewAdapter = ResultRecyclerViewAdapter(
            activity = activity,
            identificationResultItems = resultItems,
            btnDetailsClick = { name, position ->
                // Callback click action for details-button
                btnDetailsClickCallback(name, position)
            }
        )
        // Set adapter
        binding.rvIdentificationResult.adapter = resultRecyclerViewAdapter
        binding.rvIdentificationResult.layoutManager = WrapContentLinearLayout(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        // Item animator
        binding.rvIdentificationResult.itemAnimator = DefaultItemAnimator()
    }

    fun showResultV1(
        activity: Activity,
        identifyResponses: HashMap<String, VerifyResponse>,
        btnOkClickCallback: () -> Unit,
        btnDetailsClickCallback: (AlertDialog, String) -> Unit
    ) {
        // Uses the platform full-screen black theme without a title bar, while a title is still
        // set on the builder.
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        builder.setTitle("Identification Result")

        // Inflate layout
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent because setView attaches it; the binding must exist before
        // initUiComponentsV1 reads the RecyclerView.
        _binding = DialogResultIdentificationBinding.inflate(inflater, null, false)

        // Set content view
        builder.setView(binding.root)

        builder.setCancelable(true)
        // Empty placeholder; the real handler is attached after show(), since getButton only
        // returns the button once the dialog is shown.
        builder.setPositiveButton("done") { _, _ -> }

        // Init ui elements
        val dialog = builder.create()
        // Binds the created dialog into the details callback so the caller can dismiss it.
        initUiComponentsV1(activity, identifyResponses) { itemName ->
            btnDetailsClickCallback(dialog, itemName)
        }

        // Show dialog
        dialog.show()
        // Cancelling, by back key or outside touch, closes the host activity along with the
        // dialog.
        dialog.setOnCancelListener { _dialog ->
            activity.finish()
            _dialog.dismiss()
        }
        // Positive button dismisses the dialog and notifies the caller
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // This replaces the builder's listener; it dismisses first, then notifies the caller.
        button.setOnClickListener {
            dialog.dismiss()
            btnOkClickCallback()
        }
    }

    fun showResultV2(
        activity: Activity,
        identifyResponses: List<VerifyResult>,
        btnDetailsClickCallback: (AlertDialog, String, Int) -> Unit
    ) {
        // Unlike V1, this dialog has no title and no positive button, so it closes only via
        // icClose or cancel.
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

        // Inflate layout
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = DialogResultIdentificationBinding.inflate(inflater, null, false)

        // Set content view
        builder.setView(binding.root)
        builder.setCancelable(true)

        // Init ui elements
        val dialog = builder.create()
        // Close button dismisses the dialog and finishes the activity
        binding.icClose.setOnClickListener {
            dialog.dismiss()
            activity.finish()
        }
        // The item position is forwarded along with the name and dialog.
        initUiComponentsV2(activity, identifyResponses) { itemName, itemPosition ->
            btnDetailsClickCallback(dialog, itemName, itemPosition)
        }

        // Show dialog
        dialog.show()
        // Cancelling behaves as in V1 and also closes the activity.
        dialog.setOnCancelListener { _dialog ->
            activity.finish()
            _dialog.dismiss()
        }
    }

}

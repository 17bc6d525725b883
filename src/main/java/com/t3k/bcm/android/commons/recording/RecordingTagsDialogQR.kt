/*
 * A dialog fragment that collects an ID number, typed or read from a QR code, and saves it as the
 * settings result name before running `callback`. onCreateView inflates the binding and makes the
 * dialog non-cancelable. onViewCreated clears the field and wires the buttons. onResume sizes the
 * window, and onPause pauses the embedded scanner view `qr`. A scan tap arms `qr` for one decode,
 * and `barcodeCallback` writes the decoded text into `idNrE`. onActivityResult fills the same
 * field from a separately launched scan activity.
 */
package com.t3k.bcm.android.commons.recording

import util.StringUtils
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.google.zxing.integration.android.IntentIntegrator
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.databinding.DialogRecordingTagsQrBinding
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

class RecordingTagsDialogQR(val cont: Context, val callback: () -> Unit): DialogFragment() {

    private var _binding: DialogRecordingTagsQrBinding? = null
    /**
     * Reading `binding` before onCreateView has set `_binding` throws, so every listener and
     * lifecycle method here depends on the view already existing.
     */
    private val binding get() = _binding!!

    /**
     * Single-decode callback: only QR_CODE results with text fill the field, and the scanner is
     * paused and hidden whatever was read.
     */
    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {

            if(result.text != null && result.barcodeFormat == BarcodeFormat.QR_CODE) {
                binding.idNrE.setText(result.text)
            }

            binding.qr.pause()
            binding.qr.setVisibility(View.GONE)
        }

        // Candidate points found while scanning are ignored; only the final decode result is used.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) = Unit
    }

    private fun closeQRViewClick() = binding.closeQRView.setOnClickListener {
        binding.qr.pause()
        binding.qr.setVisibility(View.GONE)
    }

    private fun dialogBgClick() = binding.dialogBg.setOnClickListener {
        // Tapping the background passes the tapped view to hideKeyboard, so the soft keyboard can
        // be closed without leaving the dialog.
        requireContext().hideKeyboard(it)
    }

    /**
     * The field is cleared and the keyboard hidden first so it cannot cover the preview.
     * decodeSingle then routes the next decode to barcodeCallback, and only after that is the
     * camera view shown and resumed.
     */
    private fun onQRScanClick() = binding.scanQR.setOnClickListener {
        resetIdAndNameFields()
        requireContext().hideKeyboard(binding.idNrE)
        binding.qr.decodeSingle(barcodeCallback)
        binding.qr.setStatusText("")
        binding.qr.setVisibility(View.VISIBLE)
        binding.qr.resume()
    }

    /**
     * The error is cleared too, so an earlier "Please enter the ID number" message does not stay
     * on a freshly scanned value.
     */
    private fun resetIdAndNameFields() {
        binding.idNrE.setText("")
        binding.idNrE.error = null
    }

    /**
     * When isBlank reports the field blank, an error is shown and the dialog stays open. Otherwise
     * the text is saved, the dialog dismissed and the callback run, in that order.
     */
    private fun setupContinueBtn() = binding.btnContinue.setOnClickListener {
        if (StringUtils.isBlank(binding.idNrE.text.toString())) {
            binding.idNrE.error = "Please enter the ID number"
            return@setOnClickListener
        }

        if (StringUtils.isBlank(binding.idNrE.text.toString())) {
            binding.idNrE.error = "Please enter the ID number"
            return@setOnClickListener
        }

        // Saved before dismiss and callback, so code run by the callback can read the new
        // resultName.
        SettingsStore.getInstance(cont).resultName = binding.idNrE.text.toString()
        dismiss()
        callback()
    }

    /**
     * Handles a scan activity started with REQUEST_CODE. A null parse result means the result was
     * not a scan and is ignored. Null contents means the scan was cancelled and shows a toast; any
     * other contents replace the ID field text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == REQUEST_CODE) {
            val result = IntentIntegrator.parseActivityResult(resultCode, data)

            if (result != null) {

                if(result.contents == null) {
                    Toast.makeText(requireContext(), "Scan cancelled", Toast.LENGTH_LONG).show()
                } else {
                    binding.idNrE.setText(result.contents)
                }

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // With ADJUST_PAN the window pans to keep the focused field visible when the keyboard
        // opens, rather than resizing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        _binding = DialogRecordingTagsQrBinding.inflate(inflater, container, false)

        // This dialog style has no title
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The dialog cannot be cancelled
        isCancelable = false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached here because the binding now holds the created view; the field
        // starts empty on every view creation.
        resetIdAndNameFields()
        setupContinueBtn()
        onQRScanClick()
        closeQRViewClick()
        dialogBgClick()
    }

    override fun onResume() {
        super.onResume()
        // The window size is set again each time the fragment resumes.
        setLayout()
    }

    /**
     * Width wraps the content and height is the full display height from getSize. On a 1080x2340
     * display this gives a height of 2340 pixels, and the window is centred.
     */
    fun setLayout() {

        // `dialog!!` throws if the fragment has no dialog at the time this is called.
        var window = dialog!!.window

        val size = Point()
        window?.windowManager?.defaultDisplay?.getSize(size)
        val width : Int = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = size.y
        window?.setLayout(width, height)
        window?.setGravity(Gravity.CENTER)

    }


    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        // The camera is paused when the fragment leaves the foreground; it is resumed only by the
        // next tap on the scan button.
        binding.qr.pause()
    }
}

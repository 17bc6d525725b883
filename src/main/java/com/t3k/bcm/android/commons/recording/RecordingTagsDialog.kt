package com.t3k.bcm.android.commons.recording

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.google.zxing.integration.android.IntentIntegrator
import com.fasterxml.jackson.core.type.TypeReference
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.recording.models.Proband
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.databinding.DialogRecordingTagsBinding
import com.t3k.bcm.android.utils.sharedpreferences.SharedPreferenceHelper
import com.t3k.bcm.android.utils.ui.dialogs.InputDialog

import json.ObjectMapperHolder
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

import java.util.Calendar

internal const val REQUEST_CODE = 203

const val TAGS_PREFERENCE_NAME = "AppCaptureTags"

/**
 * Hide keyboard
 *
 * @param view for the current focused view
 */
internal fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Only the window token is used, so any view in that window works.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Holds the ambient Context and completion callback passed in by the caller, besides the
 * fragment's own context.
 */
class RecordingTagsDialog(val cont: Context, val callBack: () -> Unit) : DialogFragment() {

    private var _binding: DialogRecordingTagsBinding? = null
    /**
     * Valid only after onCreateView sets _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!
    private lateinit var sManager: SensorManager

    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            // Only QR codes with text are parsed; the scanner is paused and hidden after any result.
            if (result.text != null && result.barcodeFormat == BarcodeFormat.QR_CODE) {
                parseQRCode(result.text)
            }
            binding.qr.pause()
            binding.qr.setVisibility(View.GONE)
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }

    /**
     * Close the current dialog.
     */
    private fun closeDialogClick() {
        binding.closeTagsDialog.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Close the QR Scan view.
     */
    private fun closeQRViewClick() {
        binding.closeQRView.setOnClickListener {
            // Pausing stops the camera before the view is hidden.
            binding.qr.pause()
            binding.qr.setVisibility(View.GONE)
        }
    }

    /**
     * Hide the keyboard when the user clicks outside the dialog.
     */
    private fun dialogBgClick() {
        binding.dialogBg.setOnClickListener {
            requireContext().hideKeyboard(it)
        }
    }

    /**
     * Get the birth year and return its position from the spinner's adapter so that we can properly select it.
     */
    private fun getBirthYear(): Int {
        val cal = Calendar.getInstance()
        // Same starting year as setupYearsSpinner, so index i of the spinner holds startingYear -
        // i.
        val startingYear = cal.get(Calendar.YEAR) - 18
        val defValue = "0"
        // The year is stored as a string, so it is read with a string default and converted.
        val storedYear = getParameter(getString(R.string.year_of_birth), defValue).toInt()
        // "0" means nothing was stored yet, so the first and newest year is selected.
        if (storedYear == 0) {
            return 0
        }
        // Example: a stored year 16 below startingYear gives position 16.
        return startingYear - storedYear
    }

    /**
     * Get the environment data and return the parameter value from the spinner's adapter so
     * that we can properly select it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Spinner.getEnvironmentData(defValue: String): Int {
        // Looks up the stored lighting value in this spinner's own list; getPosition gives -1 when
        // the value is not in it.
        val myAdapter = adapter as ArrayAdapter<String>
        return myAdapter.getPosition(getParameter(getString(R.string.lightning_conditions), defValue))
    }

    /**
     * Get the ethnicity and return the parameter value from the spinner's adapter so
     * that we can properly select it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getEthnicity(): Int {
        val myAdapter = binding.skinTonesSpn.adapter as ArrayAdapter<String>
        // Defaults to the "American Indian" entry when no skin tone is stored.
        return myAdapter.getPosition(
            getParameter(
                getString(R.string.skin_tone),
                "American Indian"
            )
        )
    }

    /**
     * Return the selected lightning conditions.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getLightning(): String {
        // Indoor and outdoor values share one key, so only the visible spinner's choice is
        // returned.
        return if (binding.indoorRadioButton.isChecked) {
            binding.indoorSpinner.selectedItem as String
        } else {
            binding.outdoorSpinner.selectedItem as String
        }
    }

    /**
     * Retrieves a parameter from the shared preference after the user selects an item.
     */
    private fun <T> getParameter(key: String, defaultValue: T): T {
        // T must match the type stored under this key; the default is returned only when the key
        // is absent.
        return SharedPreferenceHelper.get(requireContext(), TAGS_PREFERENCE_NAME, key, defaultValue)
    }

    /**
     * Retrieves a parameter from the shared preference after the user selects an item.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getParameterOrNull(key: String, defaultValue: T): T? {
        // Returns null for an absent key, so a stored value equal to the default can be told
        // apart.
        return if (SharedPreferenceHelper.contains(requireContext(), TAGS_PREFERENCE_NAME, key)) {
            SharedPreferenceHelper.get(requireContext(), TAGS_PREFERENCE_NAME, key, defaultValue)
        } else null
    }

    /**
     * Load the previous shared preferences and set them as default.
     */
    private fun loadSharedPreferences() {
        binding.idNrE.setText(getParameter(getString(R.string.id_nr), ""))
        binding.nameE.setText(getParameter(getString(R.string.name), ""))
        binding.yearOfBirthSpn.setSelection(getBirthYear())
        binding.skinTonesSpn.setSelection(getEthnicity())
        // Gender is restored through the stored male flag; see setGender.
        binding.genderRadioGroup.check(setGender())
        setIndoorOutdoor()
        setLightningRadioGroup()
    }

    /**
     * Start the QR Scan With a click on the scan QR button
     */
    private fun onQRScanClick() {
        binding.scanQR.setOnClickListener {
            // Fields are cleared first, so a failed scan leaves them empty rather than stale.
            resetIdAndNameFields()
            requireContext().hideKeyboard(binding.idNrE)
            // decodeSingle delivers one result to barcodeCallback, then stops decoding.
            binding.qr.decodeSingle(barcodeCallback)
            binding.qr.setStatusText("")
            binding.qr.setVisibility(View.VISIBLE)
            binding.qr.resume()
        }
    }

    /**
     * Save the tags to the Shared Preferences after the user presses the Start Recording button.
     */
    private fun onRecButtonClick() {
        binding.startRecBtn.setOnClickListener {
            when {
                // Both blank marks both fields; otherwise only the first blank field is marked.
                binding.idNrE.text.toString().isBlank() && binding.nameE.text.toString().isBlank() -> {
                    binding.idNrE.error = "Please enter the ID number"
                    binding.nameE.error = "Please enter your Name"
                    return@setOnClickListener
                }

                // Id Nr
                binding.idNrE.text.toString().isBlank() -> {
                    binding.idNrE.error = "Please enter the ID number"
                    return@setOnClickListener
                }

                // Name
                binding.nameE.text.toString().isBlank() -> {
                    binding.nameE.error = "Please enter your Name"
                    return@setOnClickListener
                }
            }
            val dialog = InputDialog()
            // callBack is notified from the name dialog's callback, not when this button is
            // pressed.
            dialog.showDialog(
                requireContext(),
                false,
                "Enter Name",
                SettingsStore.getInstance(cont).resultName,
                {
                    SettingsStore.getInstance(cont).resultName = it
                    callBack()
                },
            )
            dismiss()
            // Tags are stored only once both fields pass the checks above.
            saveTagsToSharedPreferences()
        }
    }

    /**
     * Parse QR Code in order to set name and id number
     * @param contents qr code content contains id and name
     */
    private fun parseQRCode(contents: String) {
        try {
            // Parse object from string.
            val proband = ObjectMapperHolder.getMapper().readValue(contents, object : TypeReference<Proband>() {})
            binding.idNrE.setText(proband.id)
            binding.nameE.setText(proband.name)
        } catch (e: Exception) {
            // Any parse failure leaves the fields as they were and only shows a message.
            Toast.makeText(requireContext(), "Wrong QR code", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Initiate the Sensor Manager and register its associated listener.
     */
    private fun registerSensorManager(context: Context) {
        sManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // One listener serves all three sensors; only accuracy changes are acted on.
        sManager.registerListener(
            mySensorEventListener,
            sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_FASTEST
        )
        sManager.registerListener(
            mySensorEventListener,
            sManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            SensorManager.SENSOR_DELAY_FASTEST
        )
        sManager.registerListener(
            mySensorEventListener,
            sManager.getDefaultSensor(Sensor.TYPE_LIGHT),
            SensorManager.SENSOR_DELAY_FASTEST
        )
    }

    /**
     * Reset Id and name fields
     */
    private fun resetIdAndNameFields() {
        binding.idNrE.setText("")
        binding.idNrE.error = null
        binding.nameE.setText("")
        binding.nameE.error = null
    }

    /**
     * Listener for the sensor manager that checks if the compass is calibrated or not.
     */
    private val mySensorEventListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) {}
        // Each sensor's first accuracy report prompts at most once for calibration.
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            when (accuracy) {
                SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> {}
                SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> {}
                SensorManager.SENSOR_STATUS_ACCURACY_LOW -> {
                    Toast.makeText(
                        requireContext(),
                        "please rotate your phone several times to calibrate the compass",
                        Toast.LENGTH_LONG
                    ).show()
                }

                SensorManager.SENSOR_STATUS_UNRELIABLE -> {
                    Toast.makeText(
                        requireContext(),
                        "please rotate your phone several times to calibrate the compass",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Only the reporting sensor is unregistered, so the compass still reports its own accuracy.
            sManager.unregisterListener(this, sensor)
        }
    }

    private fun saveTagsToSharedPreferences() {
        // ID
        setParameter(this.getString(R.string.id_nr), binding.idNrE.text.toString())

        // Name
        setParameter(this.getString(R.string.name), binding.nameE.text.toString())

        // Year of Birth
        setParameter(
            this.getString(R.string.year_of_birth),
            (binding.yearOfBirthSpn.selectedItem as Int).toString()
        )

        setParameter(
            this.getString(R.string.skin_tone),
            binding.skinTonesSpn.selectedItem as String
        )
        // Stored as a male flag, so female is saved as false.
        setParameter(this.getString(R.string.gender_male), binding.maleRadio.isChecked)
        setParameter(
            this.getString(R.string.is_indoor),
            binding.indoorRadioButton.isChecked
        )
        setParameter(this.getString(R.string.lightning_conditions), getLightning())
    }

    /**
     * Return the id of the stored gender's radio button.
     */
    private fun setGender(): Int {
        // Male is selected when no gender has been stored.
        return if (getParameter(getString(R.string.gender_male), true)) {
            binding.maleRadio.id
        } else {
            binding.femaleRadio.id
        }
    }

    private fun setIndoorOutdoor() {
        if (getParameter(getString(R.string.is_indoor), true)) {
            // The check is posted, so it runs after the current view setup; the change listener
            // then shows the matching cover.
            binding.indoorOutdoorRadioGroup.post {
                binding.indoorOutdoorRadioGroup.check(binding.indoorRadioButton.id)
            }
        } else {
            binding.indoorOutdoorRadioGroup.post {
                binding.indoorOutdoorRadioGroup.check(binding.outdoorRadioButton.id)
            }
        }
    }

    private fun setLightningRadioGroup() {
        // Get the default values, which store the first item on each spinner's list. These are
        // loaded by default.
        val defIndoorConditions = resources.getStringArray(R.array.indoor_lightning)[0]
        val defOutdoorConditions = resources.getStringArray(R.array.outdoor_lightning)[0]
        // Only the spinner for the stored environment is restored; the other keeps its first item.
        if (getParameter(getString(R.string.is_indoor), true)) {
            binding.indoorSpinner.setSelection(binding.indoorSpinner.getEnvironmentData(defIndoorConditions))
        } else {
            binding.outdoorSpinner.setSelection(binding.outdoorSpinner.getEnvironmentData(defOutdoorConditions))
        }
    }

    /**
     * Sets a parameter for the shared preference string.
     */
    private fun <T> setParameter(key: String, value: T) {
        SharedPreferenceHelper.set(requireContext(), TAGS_PREFERENCE_NAME, key, value)
    }

    private fun setupIndoorOutdoorRadios() {
        binding.indoorOutdoorRadioGroup.setOnCheckedChangeListener(object :
            ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(rg: ConstraintRadioGroup, checkedId: Int) {
                // Any id other than the indoor button counts as outdoor.
                if (checkedId == R.id.indoorRadioButton) {
                    binding.indoorCover.setVisibility(View.VISIBLE)
                    binding.outdoorCover.setVisibility(View.GONE)
                } else {
                    binding.indoorCover.setVisibility(View.GONE)
                    binding.outdoorCover.setVisibility(View.VISIBLE)
                }
            }
        })
    }

    private fun setupYearsSpinner() {
        val cal = Calendar.getInstance()
        val startingYear = cal.get(Calendar.YEAR) - 18
        // Descending list from startingYear down to 1929 inclusive; position 0 is the newest year.
        val years = mutableListOf(startingYear downTo 1929).flatten()
        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_text_layout, years)
        binding.yearOfBirthSpn.adapter = adapter
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQUEST_CODE marks results of the IntentIntegrator scan; other requests are ignored.
        if (requestCode == REQUEST_CODE) {
            val result = IntentIntegrator.parseActivityResult(resultCode, data)
            // A null result means the returned data was not a scan result.
            if (result != null) {
                // Null contents means the user backed out of the scanner.
                if (result.contents == null) {
                    Toast.makeText(requireContext(), "Scan cancelled", Toast.LENGTH_LONG).show()
                } else {
                    parseQRCode(result.contents)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Panning keeps the focused field visible without resizing the dialog.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        _binding = DialogRecordingTagsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops sensor callbacks and the camera while the dialog is not in front.
        sManager.unregisterListener(mySensorEventListener)
        binding.qr.pause()
    }

    override fun onResume() {
        super.onResume()
        // The window size is applied again on every resume.
        setLayout()
    }

    override fun onStart() {
        super.onStart()


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onRecButtonClick()
        setupYearsSpinner()
        setupIndoorOutdoorRadios()
        onQRScanClick()
        closeDialogClick()
        closeQRViewClick()
        dialogBgClick()
        // Runs after the spinner and radio listeners are set, so restored values pick adapters and
        // covers up.
        loadSharedPreferences()
        registerSensorManager(requireContext())
    }

    fun setLayout() {
        val dialog = dialog!!
        val window: Window? = dialog.window
        val size = Point()
// Store dimensions of the screen in `size`
        val display = window?.windowManager?.defaultDisplay
        display?.getSize(size)
        val height = size.y
        // Wrap-content width and full display height, centred on screen.
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        window?.setGravity(Gravity.CENTER)

    }
}

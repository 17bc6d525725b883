/*
 * Builds and shows the app's settings dialog, binding switches, spinners and seek bars to fields
 * of the shared SettingsStore singleton so that each change is written to the store as it happens.
 * show() inflates the view binding, picks a title from the expert, developer and match mode flags,
 * creates the AlertDialog and hands both to initUiComponents. That method wires the controls and
 * delegates the orientation, scan-termination, calibration and server-endpoint sections to their
 * own helpers. Which sections are visible depends on the mode flags read while the dialog is
 * built. Switching a mode writes the flag and closes the dialog, so the new layout only appears on
 * the next show(). Most closing paths also call the caller's dismissCallback.
 */
package com.t3k.bcm.android.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.t3k.bcm.android.BuildConfig
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.commons.ui.ConsentDialog
import com.t3k.bcm.android.commons.ui.ExpertModeDialog
import com.t3k.bcm.android.commons.ui.LicenseKeyDialog
import com.t3k.bcm.android.databinding.DialogDefaultSettingBinding
import com.t3k.bcm.android.main.calibration.BcmSdkCalibrationActivityOverride
import com.t3k.bcm.android.main.calibration.info.DeviceCalibrationControl
import com.t3k.bcm.android.main.scan.usecase.enrollment.EnrollmentActivity
import com.t3k.bcm.android.sdk.integration.BcmInfo
import com.t3k.bcm.android.sdk.integration.calibration.views.BcmCalibrationQrFragment
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import java.net.URI

class SettingsDialog {

    /**
     * Holds the view binding inflated by the latest show(); it stays null until show() runs.
     */
    private var _binding: DialogDefaultSettingBinding? = null

    /**
     * Non-null view of _binding; it throws if read before show() has inflated the layout. Handlers
     * read it when they fire, so they act on the views of the most recent show().
     */
    private val binding get() = _binding!!

    private var expertModeCount = 0

    private val PERMISSIONS_REQUEST_MANDATORY = 100

    /**
     * Copies the SDK's pre-calibration values (frame resolution ordinal, focus factor, dpi) into
     * the store. It leaves the store untouched when no pre-calibration data exists.
     */
    private fun hardcodedCalibrationData(mainActivity: MainActivity) {
        BcmCalibrationQrFragment.devicePreCalibrationData?.let { cal ->
            SettingsStore.getInstance(mainActivity).cameraFrameResolutionOrdinal = cal.frameFrameResolution.ordinal
            SettingsStore.getInstance(mainActivity).cameraFocusPoint = cal.focusLensPositionFactor
            SettingsStore.getInstance(mainActivity).cameraDpi = cal.dpi
        }
    }

    /**
     * Spinner positions match enum ordinals because the item list is built from values() in
     * declaration order. The stored ordinal can therefore be used directly as the initial
     * selection, and a selected position can be saved as the ordinal.
     */
    private fun initAxolotlServerEndpointSpinner(context: Context, spinnerAxolotlEndpoint: Spinner) {
        val endpoints = SettingsStore.AxolotlServerEndpoint.values()
            .map { endpoint -> endpoint.toString() }
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, endpoints)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAxolotlEndpoint.adapter = adapter
        // The selection is set before the listener is attached, so this call cannot trigger a
        // store write through it.
        spinnerAxolotlEndpoint.setSelection(SettingsStore.getInstance(context).axolotlServerEndpointOrdinal, false)
        spinnerAxolotlEndpoint.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View, position: Int, id: Long) {
                SettingsStore.getInstance(context).axolotlServerEndpointOrdinal = position
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                // ignore
            }
        }
    }

    /**
     * The listener is attached before the switch state is set from the store, so the branch for
     * the stored mode runs when that state differs from the switch's current one. With custom mode
     * stored as true, the sliders are shown and filled in.
     */
    private fun initCustomCalibrationLayout(mainActivity: MainActivity) {
        val isExpertModeOn = SettingsStore.getInstance(mainActivity).settingsExpertModeOn
        val isDeveloperModeOn = SettingsStore.getInstance(mainActivity).devMode
        val isMatchModeOn = SettingsStore.getInstance(mainActivity).matchMode
        val customMode = SettingsStore.getInstance(mainActivity).customCalibrationMode

        binding.swCustomCalibrationDataSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SettingsStore.getInstance(mainActivity).customCalibrationMode = true
                binding.customCalibrationSlidersPn.visibility = View.VISIBLE
                // Slider listeners are installed before populateCustomCalibrationSliders sets
                // their progress, so the populated values, including the 400 dpi and 0.05 focus
                // defaults, are also written back to the store.
                initializeCustomFocusPointSlider(mainActivity)
                initializeCustomResolutionSlider(mainActivity)
                populateCustomCalibrationSliders(mainActivity)
            } else {
                SettingsStore.getInstance(mainActivity).customCalibrationMode = false
                binding.customCalibrationSlidersPn.visibility = View.GONE
                // Turning custom mode off restores the SDK pre-calibration values over any custom
                // dpi and focus the sliders stored.
                hardcodedCalibrationData(mainActivity)
            }
        }
        binding.swCustomCalibrationDataSwitch.isChecked = customMode
    }

    /**
     * Chooses one of three states for the calibration row. An uncalibrated device shows red "not
     * calibrated" labels. When the stored dpi equals the pre-calibration dpi, the row is hidden.
     * Otherwise the stored dpi and focus are shown in gray. If no pre-calibration data exists, the
     * equality test only holds when the stored dpi is also null.
     */
    private fun initDpiValue(mainActivity: MainActivity) {
        if (!DeviceCalibrationControl.isDeviceCalibrated(mainActivity)) {
            binding.tvCameraDpiCalibrated.text = "not calibrated"
            binding.tvCameraDpiCalibrated.setTextColor(Color.RED)
            binding.tvCameraFocusPoint.text = "not calibrated"
            binding.tvCameraFocusPoint.setTextColor(Color.RED)
        } else if (BcmCalibrationQrFragment.devicePreCalibrationData?.dpi == SettingsStore.getInstance(mainActivity).cameraDpi) {
            binding.llCalibration.visibility = View.GONE
        } else {
            binding.llCalibration.visibility = View.VISIBLE
            DeviceCalibrationControl.setPreCalibrationIfNull(mainActivity)
            binding.tvCameraDpiCalibrated.text = SettingsStore.getInstance(mainActivity).cameraDpi.toString()
            binding.tvCameraDpiCalibrated.setTextColor(Color.GRAY)
            binding.tvCameraFocusPoint.text = SettingsStore.getInstance(mainActivity).cameraFocusPoint.toString()
            binding.tvCameraFocusPoint.setTextColor(Color.GRAY)
        }

        // Runs in every branch so the activity's not-calibrated button matches the state just
        // evaluated.
        mainActivity.invalidateNotCalibratedBtn()
    }

    /**
     * Positions 0 and 1 line up with ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) and
     * SCREEN_ORIENTATION_PORTRAIT (1). The stored orientation constant can therefore serve
     * directly as the spinner position.
     */
    private fun initScanOrientation(mainActivity: MainActivity) {
        val orientation = arrayOf("landscape", "portrait")
        val adapter = ArrayAdapter(mainActivity, android.R.layout.simple_spinner_item, orientation)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spnOrientation.adapter = adapter
        // With no stored orientation, the spinner keeps its default first entry, landscape.
        SettingsStore.getInstance(mainActivity).scanOrientation?.let { orientation ->
            binding.spnOrientation.setSelection(orientation, false)
        }

        binding.spnOrientation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // A selection both rotates the host activity at once and saves the orientation
                // constant for later sessions.
                when (position) {
                    0 -> {
                        mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        SettingsStore.getInstance(mainActivity).scanOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                    1 -> {
                        mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        SettingsStore.getInstance(mainActivity).scanOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }
    }

    /**
     * The two seek bars are only enabled when the stored termination option is SCORE_WITH_TIMEOUT.
     * The scan-termination spinner's listener keeps the same rule when the option changes.
     */
    private fun initScanTerminationSeekBars(context: Context) {
        val isSpinnerActive = SettingsStore.getInstance(context).scanTerminationOptionOrdinal == BcmScanConfig.ScanTerminationOptions.SCORE_WITH_TIMEOUT.ordinal

        // A threshold of zero or null is seeded from the pre-calibration threshold. If that data
        // is also missing, the store stays null and the bar shows 0 %.
        if (SettingsStore.getInstance(context).fingerScoreThreshold == 0f || SettingsStore.getInstance(context).fingerScoreThreshold == null) {
            SettingsStore.getInstance(context).fingerScoreThreshold = BcmCalibrationQrFragment.devicePreCalibrationData?.autoScanTerminationThreshold
        }

        // Stored as a 0 to 1 fraction and shown as a percentage; for example 0.75 becomes progress
        // 75 and the label "75 %".
        val fingerScoreThresholdInPercent = ((SettingsStore.getInstance(context).fingerScoreThreshold ?: 0f) * 100).toInt()
        binding.seekBarScoreThreshold.isEnabled = isSpinnerActive
        // Progress is set before the change listeners are attached below, so loading the initial
        // values does not write them back to the store.
        binding.seekBarScoreThreshold.setProgress(fingerScoreThresholdInPercent)
        binding.tvScoreThreshold.text = "${fingerScoreThresholdInPercent} %"

        binding.seekBarCountDownTimer.isEnabled = isSpinnerActive
        // Seconds map to progress at ten steps per second; for example a 5 s timeout becomes
        // progress 50.
        binding.seekBarCountDownTimer.setProgress(SettingsStore.getInstance(context).fingerScoreTimeout * 100 / 10)
        binding.tvCountDownTimer.text = "${SettingsStore.getInstance(context).fingerScoreTimeout} s"

        binding.seekBarScoreThreshold.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Fires for programmatic changes too, since fromUser is not checked; progress 80
            // stores a threshold of 0.8.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val scoreThreshold = progress / 100f
                SettingsStore.getInstance(context).fingerScoreThreshold = scoreThreshold
                binding.tvScoreThreshold.text = "$progress %"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) { }
        })

        binding.seekBarCountDownTimer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Inverse of the mapping above with truncation: progress 50 gives 5 s, and
                // progress 57 gives 5.7, stored as 5 s.
                val scoreTimeout = (progress * 10 / 100f).toInt()
                SettingsStore.getInstance(context).fingerScoreTimeout = scoreTimeout
                binding.tvCountDownTimer.text = "$scoreTimeout s"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) { }
        })
    }

    /**
     * Uses the same ordinal mapping as the endpoint spinner: the position of a listed option is
     * its ScanTerminationOptions ordinal.
     */
    private fun initScanTerminationSpinner(context: Context, spinnerScanTermination: Spinner) {
        val scanTerminationOptions = BcmScanConfig.ScanTerminationOptions.values()
            .map { scanTerminationOption -> scanTerminationOption.toString() }
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, scanTerminationOptions)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerScanTermination.adapter = adapter
        spinnerScanTermination.setSelection(SettingsStore.getInstance(context).scanTerminationOptionOrdinal, false)
        spinnerScanTermination.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View, position: Int, id: Long) {
                SettingsStore.getInstance(context).scanTerminationOptionOrdinal = position
                // Re-derives the enable rule from the value just stored, so both seek bars unlock
                // only for SCORE_WITH_TIMEOUT.
                val isSpinnerActive = SettingsStore.getInstance(context).scanTerminationOptionOrdinal == BcmScanConfig.ScanTerminationOptions.SCORE_WITH_TIMEOUT.ordinal
                binding.seekBarScoreThreshold.isEnabled = isSpinnerActive
                binding.seekBarCountDownTimer.isEnabled = isSpinnerActive
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                // ignore
            }
        }
    }

    /**
     * Wires every control in the dialog to SettingsStore. The mode flags are read once here, so
     * visibility reflects the state at build time even after a handler changes a flag. Mode and
     * reset buttons close the dialog rather than re-laying it out.
     */
    private fun initUiComponents(
        mainActivity: MainActivity,
        alertDialog: AlertDialog,
        dismissCallback: () -> Unit
    ) {
        val isExpertModeOn = SettingsStore.getInstance(mainActivity).settingsExpertModeOn
        val isDeveloperModeOn = SettingsStore.getInstance(mainActivity).devMode
        val isMatchModeOn = SettingsStore.getInstance(mainActivity).matchMode

        // The close icon dismisses before running the callback, the reverse of the order most
        // other buttons use.
        binding.icClose.setOnClickListener {
            alertDialog.dismiss()
            dismissCallback()
        }

        binding.swVibration.isChecked = SettingsStore.getInstance(mainActivity).vibrationOn
        binding.swVibration.setOnCheckedChangeListener { _, isChecked -> SettingsStore.getInstance(mainActivity).vibrationOn = isChecked }
        initScanOrientation(mainActivity)
        binding.swScanAssistant.isChecked = SettingsStore.getInstance(mainActivity).scanAssistantEnabled
        binding.swScanAssistant.setOnCheckedChangeListener { _, isChecked -> SettingsStore.getInstance(mainActivity).scanAssistantEnabled = isChecked }
        binding.swWhiteLabel.isChecked = SettingsStore.getInstance(mainActivity).whiteLabelOn
        binding.swWhiteLabel.setOnCheckedChangeListener { _, isChecked -> SettingsStore.getInstance(mainActivity).whiteLabelOn = isChecked }
        binding.swRecordingMode.isChecked = SettingsStore.getInstance(mainActivity).recordingModeOn
        binding.swRecordingMode.setOnCheckedChangeListener { _, isChecked -> SettingsStore.getInstance(mainActivity).recordingModeOn = isChecked }
        binding.swPadCheck.isChecked = SettingsStore.getInstance(mainActivity).padCheckEnabled
        binding.swPadCheck.setOnCheckedChangeListener { _, isChecked -> SettingsStore.getInstance(mainActivity).padCheckEnabled = isChecked }

        // Enrollment is only reachable while match mode was on when the dialog opened.
        binding.btnEnrollmentStart.isEnabled = isMatchModeOn
        binding.btnEnrollmentStart.setOnClickListener {
            ContextCompat.startActivity(
                mainActivity,
                Intent(mainActivity, EnrollmentActivity::class.java),
                null
            )
            dismissCallback()
            alertDialog.dismiss()
        }

        binding.llScanTermination.visibility = if (isExpertModeOn) View.VISIBLE else View.GONE

        // The spinner is set up before the seek bars; both read the same stored ordinal to decide
        // whether the bars are enabled.
        initScanTerminationSpinner(mainActivity, binding.spinnerScanTermination)

        initScanTerminationSeekBars(mainActivity)

        binding.btnLicenseKey.setOnClickListener {
            LicenseKeyDialog().showDialog(
                mainActivity,
                alertDialog,
                "Enter License Key",
                SettingsStore.getInstance(mainActivity).licenseKey
            ) { licenseKey -> licenseKey?.let {
                SettingsStore.getInstance(mainActivity).licenseKey = licenseKey
                binding.tvLicenseKeyText.text = licenseKey
            } }
        }
        binding.tvLicenseKeyText.text = SettingsStore.getInstance(mainActivity).licenseKey

        // Counts taps on the SDK row; the eighth tap toggles developer mode
        var expertModeClickCount = 0
        // The toggle only takes effect when expert mode was on at build time. The counter is never
        // reset, so later taps do nothing until the dialog is built again. Closing here skips
        // dismissCallback.
        binding.rlBcmSdkExpert.setOnClickListener {
            if (expertModeClickCount == 7) {
                if (isExpertModeOn) {
                    val state = if (SettingsStore.getInstance(mainActivity).devMode) "deactivated" else "activated"
                    Toast.makeText(alertDialog.context, "Developer mode ${state}!", Toast.LENGTH_SHORT).show()
                    SettingsStore.getInstance(mainActivity).devMode = !SettingsStore.getInstance(mainActivity).devMode
                    alertDialog.dismiss()
                }
            }
            expertModeClickCount++
        }

        binding.expertSetting.visibility = if (isExpertModeOn) View.VISIBLE else View.GONE
        binding.matchingMode.visibility = if (isMatchModeOn) View.VISIBLE else View.GONE
        binding.developerSetting.visibility = if (isDeveloperModeOn) View.VISIBLE else View.GONE

        binding.btnCalibrateStart.setOnClickListener {
            ContextCompat.startActivity(
                mainActivity,
                Intent(mainActivity, BcmSdkCalibrationActivityOverride::class.java),
                null
            )
            dismissCallback()
            alertDialog.dismiss()
        }

        // Runs before initDpiValue and initCustomCalibrationLayout, which both read the SDK
        // pre-calibration data and the stored camera values.
        DeviceCalibrationControl.setDeviceBestPreCalibration(mainActivity)
        initDpiValue(mainActivity)
        initCustomCalibrationLayout(mainActivity)

        // The server endpoint section is shown only in match mode.
        binding.llAxolotlServer.visibility = if (!isMatchModeOn) View.GONE else View.VISIBLE
        initAxolotlServerEndpointSpinner(mainActivity, binding.spinnerAxolotlServerEndpoint)

        binding.btnResetSettings.setOnClickListener {
            // After the reset, the dialog closes instead of refreshing its widgets, so the
            // defaults appear the next time it is shown.
            SettingsStore.getInstance(mainActivity).resetSettingsToDefault()
            dismissCallback()
            alertDialog.dismiss()
        }

        binding.swScanViewDebugMode.isChecked = SettingsStore.getInstance(mainActivity).scanViewDebugModeIsOn
        binding.swScanViewDebugMode.setOnCheckedChangeListener { _, isChecked -> SettingsStore.getInstance(mainActivity).scanViewDebugModeIsOn = isChecked }

        binding.swIdCardCalibration.isChecked = SettingsStore.getInstance(mainActivity).idCardCalibrationIsOn
        binding.swIdCardCalibration.setOnCheckedChangeListener { _, isChecked -> SettingsStore.getInstance(mainActivity).idCardCalibrationIsOn = isChecked }

        // Fills the version rows: SDK version, license expiry and app version name.
        binding.tvBcmSdkVersion.text = BcmInfo.version()
        showLicenseExpiringDate()
        binding.tvBcmDemoAppVersion.text = BuildConfig.VERSION_NAME

        // With expert mode on, the rows offering to enable expert and match mode are hidden. The
        // button then turns both modes off together.
        if (SettingsStore.getInstance(mainActivity).settingsExpertModeOn) {
            binding.btBcmExpertMode.text = "Disable"
            binding.rlExpert.visibility = View.GONE
            binding.rlMatcher.visibility = View.GONE

            binding.btBcmExpertMode.setOnClickListener {
                SettingsStore.getInstance(mainActivity).settingsExpertModeOn = false
                // Leaving expert mode also clears match mode, mirroring the enable path that turns
                // both on.
                SettingsStore.getInstance(mainActivity).matchMode = false
                binding.expertSetting.visibility = View.GONE
                binding.matchingMode.visibility = View.GONE
                binding.btBcmExpertMode.text = "Disable"
                dismissCallback()
                alertDialog.dismiss()
            }

        } else {
            binding.btBcmExpertMode.text = "Enable"
            binding.btBcmExpertMode.setOnClickListener {
                // The flags are only set inside the block handed to ExpertModeDialog, so nothing
                // changes unless that dialog runs the block.
                ExpertModeDialog().showDialog(mainActivity) {
                    SettingsStore.getInstance(mainActivity).settingsExpertModeOn = true
                    SettingsStore.getInstance(mainActivity).matchMode = true
                    binding.expertSetting.visibility = View.VISIBLE
                    binding.matchingMode.visibility = View.VISIBLE
                    binding.btBcmExpertMode.text = "Enable"
                    dismissCallback()
                    alertDialog.dismiss()
                }
            }
        }

        // Match mode has its own switch button; while it is on, the row offering to enable it is
        // hidden.
        if (SettingsStore.getInstance(mainActivity).matchMode) {
            binding.btBcmMatchMode.text = "Disable"
            binding.rlMatcher.visibility = View.GONE
            binding.btBcmMatchMode.setOnClickListener {
                SettingsStore.getInstance(mainActivity).matchMode = false
                binding.btBcmMatchMode.text = "Disable"
                binding.matchingMode.visibility = View.GONE
                dismissCallback()
                alertDialog.dismiss()
            }

        } else {
            binding.btBcmMatchMode.text = "Enable"
            binding.btBcmMatchMode.setOnClickListener {
                // As with expert mode, enabling match mode waits for ConsentDialog to run the
                // block before writing the flag.
                ConsentDialog().showDialog(mainActivity) {
                    SettingsStore.getInstance(mainActivity).matchMode = true
                    binding.btBcmMatchMode.text = "Enable"
                    binding.matchingMode.visibility = View.VISIBLE
                    dismissCallback()
                    alertDialog.dismiss()
                }
            }
        }
    }

    /**
     * Maps integer progress to a focus factor in steps of 0.01; for example progress 37 stores and
     * shows 0.37.
     */
    private fun initializeCustomFocusPointSlider(mainActivity: MainActivity) {
        binding.seekBarCustomFocusPoint.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val step = 0.01
                val calculatedFocusPoint = (progress * step).toFloat()
                binding.tvCustomFocusPoint.text = calculatedFocusPoint.toString()
                SettingsStore.getInstance(mainActivity).cameraFocusPoint = calculatedFocusPoint
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) { }
        })

    }

    /**
     * Progress is used directly as dpi, so progress 400 stores 400.0.
     */
    private fun initializeCustomResolutionSlider(mainActivity: MainActivity) {
        binding.seekBarCustomResolution.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvCustomResolution.text = progress.toString()
                SettingsStore.getInstance(mainActivity).cameraDpi = progress.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) { }
        })
    }

    /**
     * True only when the string parses as a URI with a non-blank scheme and host. Any exception
     * during parsing yields false, and a string such as "abc" parses but has no scheme, so it also
     * yields false.
     */
    private fun isValidUrl(value: String): Boolean = try {
        val uri = URI(value)
        val scheme = uri.scheme
        val host = uri.host
        scheme != null && !scheme.isBlank() && host != null && !host.isBlank()
    } catch (e: Throwable) {
        false
    }

    /**
     * Treats zero or missing stored values as unset and falls back to 400 dpi and a 0.05 focus
     * factor.
     */
    private fun populateCustomCalibrationSliders(mainActivity: MainActivity) {
        var customDpi = SettingsStore.getInstance(mainActivity).cameraDpi?.toInt() ?: 0
        var customFocusPoint = SettingsStore.getInstance(mainActivity).cameraFocusPoint
        if (customFocusPoint == 0f) customFocusPoint = 0.05f
        if (customDpi == 0) customDpi = 400

        binding.seekBarCustomResolution.setProgress(customDpi)
        // Converts the focus factor back to progress at 0.01 per step; for example 0.05 becomes
        // progress 5.
        binding.seekBarCustomFocusPoint.setProgress((customFocusPoint / 0.01).toInt())

        binding.tvCustomResolution.text = customDpi.toString()
        binding.tvCustomFocusPoint.text = customFocusPoint.toString()
    }

    /**
     * Always shows a question mark in the license expiry field.
     */
    private fun showLicenseExpiringDate() {
        binding.tvLicenseExpiryDate.text = "?"
    }

    //
    // public API
    //

    fun show(
        activity: MainActivity,
        dismissCallback: () -> Unit
    ) {
        // Resets the counter each time the dialog opens.
        expertModeCount = 0
        val builder = AlertDialog.Builder(activity)
        val isExpertModeOn = SettingsStore.getInstance(activity).settingsExpertModeOn
        val isDeveloperModeOn = SettingsStore.getInstance(activity).devMode
        val isMatchModeOn = SettingsStore.getInstance(activity).matchMode
        var title = "Settings"
        // The first matching case wins. For example, expert on with developer off gives "Settings
        // - Match mode - Expert mode", while match mode alone gives "Settings - Match mode".
        if (isExpertModeOn && isDeveloperModeOn) {
            title = "$title - Expert mode - Developer mode"
        } else if (isExpertModeOn) {
            title = "$title - Match mode - Expert mode"
        } else if (isDeveloperModeOn) {
            title = "$title - Developer mode"
        } else if (isMatchModeOn) {
            title = "$title - Match mode"
        }

        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The binding must exist before binding.root and initUiComponents are used below, because
        // both go through the non-null binding getter.
        this._binding = DialogDefaultSettingBinding.inflate(layoutInflater, null, false)

        builder.setView(binding.root)

        binding.tvTitle.text = title
        // The dialog is created before initUiComponents because several handlers capture it in
        // order to dismiss it.
        val alertDialog = builder.create()

        initUiComponents(activity, alertDialog, dismissCallback)

        alertDialog.show()
        // The dialog covers 90% of each screen dimension; a 1080-pixel-wide display gives a
        // 972-pixel-wide window. The size is applied after show(), once the window is displayed.
        val displayWidth = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
        val displayHeight = (activity.resources.displayMetrics.heightPixels * 0.9).toInt()
        alertDialog.window?.setLayout(displayWidth, displayHeight)

        // Back presses and outside taps cancel the dialog, which still runs dismissCallback.
        alertDialog.setOnCancelListener {
            dismissCallback()
            it.dismiss()
        }
        // Taps on the positive button run the callback before dismissing.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener {
                dismissCallback()
                alertDialog.dismiss()
            }
    }
}

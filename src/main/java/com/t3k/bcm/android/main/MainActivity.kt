/*
 * Serves as the app's home screen: its buttons open the capture, verification and identification
 * scan activities, and its icon buttons toggle flags stored in the SettingsStore singleton.
 * onCreate runs settings migration, inflates the binding and wires listeners, and every later
 * method depends on that binding. onStart sizes the logo and applies the settings to the buttons.
 * onResume recomputes the calibration warning flag, starts a timer that polls the gRPC connection,
 * and animates the logo. onPause shuts down the connection and cancels the timer. The screen also
 * stores a license key read by a ZXing scan, and handles a denied permission with a follow-up
 * dialog.
 */
package com.t3k.bcm.android.main

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.zxing.integration.android.IntentIntegrator
import com.t3k.bcm.android.commons.Migration
import com.t3k.bcm.android.commons.branding.BcmBrandingOverride
import com.t3k.bcm.android.commons.grpc.GrpcConnection
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.databinding.ActivityMainBinding
import com.t3k.bcm.android.main.calibration.BcmSdkCalibrationActivityOverride
import com.t3k.bcm.android.main.calibration.info.DeviceCalibrationControl
import com.t3k.bcm.android.main.scan.usecase.capturing.BcmScanActivityOverride
import com.t3k.bcm.android.main.scan.usecase.recording.BcmScanActivityOverride as RecordingScanActivityOverride
import com.t3k.bcm.android.main.scan.usecase.identification.IdentificationScanActivityOverride
import com.t3k.bcm.android.main.scan.usecase.verification.VerificationActivity
import com.t3k.bcm.android.sdk.integration.calibration.views.BcmCalibrationIdCardFragment
import com.t3k.bcm.android.utils.device.DeviceMetrics
import com.t3k.bcm.android.utils.log.Log
import com.t3k.bcm.android.utils.ui.dialogs.DeviceNotCalibratedWarningDialog
import com.t3k.bcm.android.utils.ui.dialogs.PermissionDialog
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt

// Main Activity
class MainActivity : AppCompatActivity() {
    companion object {
        // Set the Init Animation Time of the app logo
        private const val INIT_ANIMATION_TIME = 500
        /**
         * Request code that onRequestPermissionsResult handles itself; any other code is passed to
         * super. It also selects the settings hint text in showSecondPermissionRequestMandatory.
         */
        private const val PERMISSIONS_REQUEST_MANDATORY = 100

    }

    // Link to user interface
    private lateinit var binding: ActivityMainBinding
    /**
     * Created in startGrpcConnectionCheckTimer from onResume, then cancelled and set to null in
     * onPause, so each resume gets a fresh timer.
     */
    private var grpcConnectionCheckTimer: Timer? = null

    // branding colors of the app
    protected var branding = BcmBrandingOverride()


    /**
     * Kept as a field so requestRunTimePermissions can see whether its dialog is already showing.
     */
    private val permissionDialog = PermissionDialog()
    private val settingsDialog = SettingsDialog()

    /**
     * Built on first access, which can happen on the timer's background thread; the same instance
     * is reused across pause/resume cycles even though onPause calls shutdown on it.
     */
    private val grpcConnection: GrpcConnection by lazy{ GrpcConnection(this)}



    // check the grpc connection
    protected fun checkGrpcConnection() {
        // Runs on the Timer thread, which is why both callbacks post their UI work with
        // runOnUiThread.
        grpcConnection.checkEnrollmentConnection(this::connectionAvailable, this::connectionNotAvailable)
    }

    // check if we should show the "device not calibrated warning dialog"
    protected fun checkIfShowDeviceNotCalibratedDialog(startIntent: () -> Unit) {

        // The warning appears only when the device needs it and the user has not ticked "do not
        // show again"; in either branch startIntent still runs, and in the dialog branch it runs
        // from the dialog's callback.
        if (
            SettingsStore.getInstance(this).showWarningIfNotCalibrated
            && !SettingsStore.getInstance(this).doNotShowWarningIfNotCalibratedAgain
        ) {
            // The callback saves the checkbox state before launching, so a ticked box suppresses
            // the dialog on the next click.
            DeviceNotCalibratedWarningDialog().showDialog(this) { doNotShowAgainIsChecked ->
                SettingsStore.getInstance(this).doNotShowWarningIfNotCalibratedAgain =
                    doNotShowAgainIsChecked

                // start the corresponding Activity
                startIntent()
            }
        }
        else {
            // start the corresponding Activity
            startIntent()
        }
    }

    // init the button on click listeners
    protected fun initBtnClickListener() {

        //-------------------------
        // btnCaptureFingerprint
        //-------------------------
        // inital scanning usecase

        binding.btnCaptureFingerprint.setOnClickListener {

            // The intent is built at click time, so a change to the recording mode setting takes
            // effect without rewiring listeners: recording mode on opens the recording variant,
            // otherwise the capturing one.
            val captureScanIntent = Intent(this, if (SettingsStore.getInstance(this).recordingModeOn) RecordingScanActivityOverride::class.java else BcmScanActivityOverride::class.java)
            checkIfShowDeviceNotCalibratedDialog {
                startActivity(captureScanIntent)
            }
        }

        //-------------------------
        // btnVerification
        //-------------------------
        binding.btnVerification.setOnClickListener {
            val verificationIntent = Intent(this, VerificationActivity::class.java)
            checkIfShowDeviceNotCalibratedDialog {
                startActivity(verificationIntent)
            }
        }

        //-------------------------
        // btnIdentification
        //-------------------------
        binding.btnIdentification.setOnClickListener {
            val identificationScanIntent = Intent(this, IdentificationScanActivityOverride::class.java)
            checkIfShowDeviceNotCalibratedDialog {
                startActivity(identificationScanIntent)
            }

        }
        //-------------------------
        // iBtnSettings
        //-------------------------
        // advanced settings dialog

        binding.iBtnSettings.setOnClickListener {
            // Once the settings dialog invokes its callback, initUiComponents runs again so button
            // enablement and visibility follow the new settings; this also replays the logo
            // animation unless white label is on.
            settingsDialog.show(this) {
                initUiComponents()
            }
        }

        //-------------------------
        // iBtnFingerSelectionOn
        //-------------------------
        // Display the finger selection feature in the scan mode


        binding.iBtnFingerSelectionOn.setOnClickListener {
            // Inverts the stored flag, then re-tints the icon from the stored value: false becomes
            // true and the icon turns green.
            SettingsStore.getInstance(baseContext).fingerSelectionEnabled = !SettingsStore.getInstance(baseContext).fingerSelectionEnabled
            initFingerSelectionBtn()
        }

        //-------------------------
        // iBtnPhoneRotation
        //-------------------------
        // Rotate the phone if needed
        binding.iBtnPhoneRotation.setOnClickListener {
            // Inverts the stored flag, and initHandRotationBtn then mirrors the icon to show the
            // new state.
            SettingsStore.getInstance(baseContext).handRotationEnabled = !SettingsStore.getInstance(baseContext).handRotationEnabled
            initHandRotationBtn()
        }

        //-------------------------
        // iBtnIntroScreen
        //-------------------------
        // Display the introduction screen before the scan will start
        binding.iBtnIntroScreen.setOnClickListener {
            // Same toggle pattern as the other icon buttons: the stored flag is flipped and the
            // tint is refreshed from it.
            SettingsStore.getInstance(baseContext).introScreenEnabled = !SettingsStore.getInstance(baseContext).introScreenEnabled
            initShowIntroBtn()
        }

    }

    // init the colors of all ui elements
    protected fun initColors() {
        // Status bar and Navigation Bar color
        this.window.apply {
            // Status and navigation bar colors only apply while the window draws its own system
            // bar backgrounds, so this flag is set first.
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = branding.universalPrimary(this@MainActivity)
            this.navigationBarColor = branding.universalPrimary(this@MainActivity)
        }
    }

    // init the fingerSelection Button
    protected fun initFingerSelectionBtn() {
        val fingerSelectionEnabled = SettingsStore.getInstance(baseContext).fingerSelectionEnabled
        if (fingerSelectionEnabled) {
            // MULTIPLY tints the icon's own pixels, green for on and white for off.
            binding.iBtnFingerSelectionOn.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY)
        } else {
            binding.iBtnFingerSelectionOn.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        }
    }

    // init hand rotation btn
    protected fun initHandRotationBtn() {
        val handRotationEnabled = SettingsStore.getInstance(baseContext).handRotationEnabled
        if (handRotationEnabled) {
            // A scaleY of -1 flips the icon upside down to mark hand rotation as enabled, and 1
            // restores it.
            binding.iBtnPhoneRotation.scaleY = -1F
        } else {
            binding.iBtnPhoneRotation.scaleY = 1F
        }
    }

    // init the not calibrated button
    protected fun initNotCalibratedBtn() {

        // The icon is always tinted red here; whether it is shown is decided separately in
        // invalidateNotCalibratedBtn.
        binding.iBtnNotCalibrated.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY)
        binding.iBtnNotCalibrated.setOnClickListener {
            val configurationCameraIntent = Intent(this, BcmSdkCalibrationActivityOverride::class.java)
            ContextCompat.startActivity(this, configurationCameraIntent, null)
        }
    }

    // init the show intro button
    protected fun initShowIntroBtn() {
        val introScreenEnabled = SettingsStore.getInstance(baseContext).introScreenEnabled
        if (introScreenEnabled) {
            binding.iBtnIntroScreen.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY)
        } else {
            binding.iBtnIntroScreen.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        }
    }

    // init the ui components of the activity
     fun initUiComponents() {

        // if white label is on, hide the logo
        if (SettingsStore.getInstance(this).whiteLabelOn) {
            // INVISIBLE keeps the logo's space in the layout, so the other views do not move.
            binding.ivT3kLogo.visibility = View.INVISIBLE
        } else {
            startLogoAnimation()
        }

        // Enabled when either expert mode or match mode is on, for example expert off and match on
        // gives enabled.
        binding.btnVerification.isEnabled = SettingsStore.getInstance(this).settingsExpertModeOn || SettingsStore.getInstance(this).matchMode
        // In recording mode the button is hidden whatever its enabled state, since only capture is
        // offered there.
        binding.btnVerification.visibility = if (SettingsStore.getInstance(this).recordingModeOn) View.GONE else View.VISIBLE
        binding.btnIdentification.isEnabled = SettingsStore.getInstance(this).settingsExpertModeOn || SettingsStore.getInstance(this).matchMode
        binding.btnIdentification.visibility = if (SettingsStore.getInstance(this).recordingModeOn) View.GONE else View.VISIBLE

    }

    // show the not calibrated button
     fun invalidateNotCalibratedBtn() {

        // Relies on onResume having just recomputed showWarningIfNotCalibrated.
        if (SettingsStore.getInstance(this).showWarningIfNotCalibrated) {
            binding.iBtnNotCalibrated.visibility = View.VISIBLE
        } else {
            // When no warning is needed, a pre-calibration is filled in only if none is set yet,
            // and the warning icon is removed from the layout.
            DeviceCalibrationControl.setPreCalibrationIfNull(this)
            binding.iBtnNotCalibrated.visibility = View.GONE
        }
    }

    // store a scanned license key
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that are not from a ZXing scan, and those
        // go to super. A cancelled scan has null contents, so the stored key is left unchanged but
        // the result is still consumed.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            result.contents?.let {
                SettingsStore.getInstance(this).licenseKey = it
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d(MainActivity::class.java, "onBackPressed")
        finish()
    }

    /**
     * Settings are migrated before any of them are read, and the binding must be inflated before
     * any init method touches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // migrate updated settings
        Migration.migrate(this@MainActivity)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // hide the logo
        binding.ivT3kLogo.visibility = View.INVISIBLE

        // Listeners read settings when they are clicked, so wiring them before the settings-based
        // init calls is harmless.
        initBtnClickListener()
        initColors()

        // set dev name
        binding.tvTop.text = "Demo App"

        initNotCalibratedBtn()
        initFingerSelectionBtn()
        initHandRotationBtn()
        initShowIntroBtn()

    }

    /**
     * Stops polling while the screen is not in front; nulling the field lets the next onResume
     * start a new timer.
     */
    override fun onPause() {
        Log.d(MainActivity::class.java, "onPause()")
        super.onPause()
        grpcConnection.shutdown()
        grpcConnectionCheckTimer?.cancel()
        grpcConnectionCheckTimer = null
    }

    /**
     * Only the first permission's result is checked: granted needs no action, and denied leads to
     * a second request or to the settings dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSIONS_REQUEST_MANDATORY -> {
                // An empty result array, as happens when a request is interrupted, is ignored.
                if (grantResults.isNotEmpty()) {
                    when (grantResults[0]) {
                        PackageManager.PERMISSION_GRANTED -> {
                        }
                        PackageManager.PERMISSION_DENIED -> {
                            showSecondPermissionRequestMandatory(requestCode, permissions[0])
                        }
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * The warning flag is true only if there is no pre-calibration data and no manual calibration.
     * It is computed before setDeviceBestPreCalibration runs, so it reflects the state from before
     * that call.
     */
    override fun onResume() {

            super.onResume()

            Log.d(MainActivity::class.java, "onResume()")

            // set the showWarningIfNotCalibrated
            SettingsStore.getInstance(this).showWarningIfNotCalibrated = BcmCalibrationIdCardFragment.devicePreCalibrationData == null
                    && !SettingsStore.getInstance(this).deviceIsCalibratedManually

            DeviceCalibrationControl.setDeviceBestPreCalibration(this)

            // check if the device is calibrated
            invalidateNotCalibratedBtn()

            // check grpc connection
            startGrpcConnectionCheckTimer()

            // if white label off
            if (!SettingsStore.getInstance(this).whiteLabelOn) {
                startLogoAnimation()
            }
    }

    /**
     * Called on the timer thread: a green settings icon means the enrollment connection is
     * reachable.
     */
    private fun connectionAvailable() {
        runOnUiThread { binding.iBtnSettings.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY) }
    }

    /**
     * A red settings icon means the last check failed; the icon is recolored on each poll.
     */
    private fun connectionNotAvailable() {
        runOnUiThread { binding.iBtnSettings.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY) }
    }

    /**
     * The logo is hidden and tinted white here, before initUiComponents decides whether to show
     * it.
     */
    override fun onStart() {
        super.onStart()
        // Initalize vars
        binding.ivT3kLogo.visibility = View.INVISIBLE
        binding.ivT3kLogo.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)

        // if landscape mode, set the ivT3kLogo width to 40% of the smaller side


        var sizeOfIvT3kLogo: Int
        val deviceLength: Float
        // Orientation may be null through the safe calls, and a null value falls to the portrait
        // branch.
        val orientation = resources?.configuration?.orientation


        // Landscape takes the display's Y length and portrait its X length; with either length at
        // 1080, the logo gets 1080 × 0.4 = 432 px per side.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)  {
            // In landscape
            deviceLength = DeviceMetrics.getDisplayYlength(this).toFloat()
            sizeOfIvT3kLogo = (deviceLength * 0.4F).roundToInt()
        } else {
            // In portrait
            deviceLength = DeviceMetrics.getDisplayXlength(this).toFloat()
            sizeOfIvT3kLogo = (deviceLength * 0.4F).roundToInt()
        }

        // Width and height are set equal, so the logo is always square.
        binding.ivT3kLogo.layoutParams.width = sizeOfIvT3kLogo
        binding.ivT3kLogo.layoutParams.height = sizeOfIvT3kLogo

        // On first launch this starts the logo animation, and onResume then starts it a second
        // time when white label is off.
        initUiComponents()
    }

    // request the permissions unless the permission dialog is showing
    fun requestRunTimePermissions(
        permissions: Array<String>,
        requestCode: Int
    ) {

        // Returns early so that a new system request does not stack over the custom permission
        // dialog.
        if (permissionDialog.appPermissionDialog?.isShowing == true) {
            return
        }

        this.requestPermissions(permissions, requestCode)
    }


    /**
     * When a rationale should be shown, the OK button asks for the permission again. Otherwise the
     * system will not ask again, so the dialog offers the app settings or closes the activity.
     */
    protected fun showSecondPermissionRequestMandatory(
        requestCode: Int,
        permissions: String
    ) {

        if (shouldShowRequestPermissionRationale(permissions)) {

            permissionDialog.showPermissionDialog(
                context = this,
                title = "Important permission required",
                message = "This permission is important to successfully store the images to your sd card.",
                positiveMessage = "OK",
                negativeMessage = "",
                positiveOnClickListener = { dialog, which ->
                    // second time denied
                    requestPermissions(arrayOf(permissions), requestCode)
                },
                negativeOnClickListener = { dialog, which ->
                }
            )
        }
        else {
            // The settings hint is shown only for the mandatory request code; any other code gets
            // an empty message.
            val message = if (requestCode == PERMISSIONS_REQUEST_MANDATORY) {
                "Please go to settings to enable the storage permission."
            } else {
                ""
            }
            // The positive action opens this app's details page in system settings, and the
            // negative action finishes the activity.
            permissionDialog.showPermissionDialog(
                context = this,
                title = "Important permission required",
                message = message,
                positiveMessage = "App settings",
                negativeMessage = "Deny",
                positiveOnClickListener = { dialog, which ->
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)

                }, negativeOnClickListener = { dialog, which ->

                    // disable the app
                    finish()
                }
            )
        }
    }

    /**
     * The first check runs after 1000 ms and then every 10000 ms on the Timer's own background
     * thread.
     */
    protected fun startGrpcConnectionCheckTimer() {

        grpcConnectionCheckTimer = Timer()
        grpcConnectionCheckTimer?.schedule(object : TimerTask() {
            override fun run() {
                checkGrpcConnection()
            }
        }, 1000, 10000)

    }


    /**
     * Both axes scale from 0.1 past 1.3 and back to 1 over INIT_ANIMATION_TIME ms, starting
     * together for an overshoot pop. The view is made visible after the animators start.
     */
    protected fun startLogoAnimation() {

        val animX = ObjectAnimator.ofFloat(binding.ivT3kLogo,"scaleX",0.1f,1.3f,1f).apply {
            duration = INIT_ANIMATION_TIME.toLong()
        }

        val animY = ObjectAnimator.ofFloat(binding.ivT3kLogo,"scaleY", 0.1f,1.3f, 1f).apply {
            duration = INIT_ANIMATION_TIME.toLong()
        }

        animX.start()
        animY.start()
        binding.ivT3kLogo.visibility = View.VISIBLE

    }

}

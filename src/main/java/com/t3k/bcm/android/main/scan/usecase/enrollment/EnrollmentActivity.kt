/*
 * Lets the user set the enrollment name, either typed into an input dialog or read from a QR code,
 * and saves it as SettingsStore.enrollmentName before switching to BcmScanActivityOverride and
 * finishing itself. onCreate binds the layout, wires both buttons, colors the system bars and
 * enables the up arrow. onStart sizes the logo and onResume animates it in. The scanner's answer
 * comes back through onActivityResult, which either stores the name and moves on or closes the
 * screen.
 */
package com.t3k.bcm.android.main.scan.usecase.enrollment

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.zxing.integration.android.IntentIntegrator
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.RequestCodes
import com.t3k.bcm.android.commons.branding.BcmBrandingOverride
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.databinding.ActivityEnrollmentBinding
import com.t3k.bcm.android.utils.device.DeviceMetrics
import com.t3k.bcm.android.utils.log.Log
import com.t3k.bcm.android.utils.ui.dialogs.InputDialog
import kotlin.math.roundToInt

class EnrollmentActivity : AppCompatActivity() {

    companion object {
        /**
         * Duration in milliseconds shared by the X and Y scale animators of the logo.
         */
        private const val INIT_ANIMATION_TIME = 500
    }

    /**
     * View data binder
     */
    protected lateinit var binding: ActivityEnrollmentBinding

    /**
     * Enrollment name input dialog
     */
    private val nameInputDialog = InputDialog()

    /**
     * Here we can define custom app color
     */
    private var colorConfig = BcmBrandingOverride()

    /**
     * Show the return button in the action bar.
     */
    private fun enableReturnButton() {
        // The action bar may be absent, so nothing happens then; clearing customView leaves only
        // the standard title and up arrow.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            setDisplayUseLogoEnabled(false)
            customView = null
        }
    }

    /**
     * Click listeners for the name input and QR-code buttons
     */
    protected fun initBtnClickListener() {
        // Start manual enrollment by typing person name
        binding.btnEnterName.setOnClickListener {
            // The stored enrollmentName is passed to the dialog; its callback overwrites it with
            // the entered name and hands off to the scan screen.
            nameInputDialog.showDialog(
                this,
                true,
                "Enter Name",
                SettingsStore.getInstance(this).enrollmentName
            ) { enrolledName ->
                SettingsStore.getInstance(this).enrollmentName = enrolledName
                // finish() follows so that going back from the scan screen does not return here.
                ContextCompat.startActivity(this, Intent(this, BcmScanActivityOverride::class.java), null)
                finish()
            }
        }
        // Start QR-Code scanner for enrollment
        binding.btnScanQrCode.setOnClickListener {
            // Launches the ZXing scanner restricted to QR codes; its result arrives later in
            // onActivityResult.
            IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt("Scan a QR code")
                .initiateScan()
        }
    }

    /**
     * Init status- and navigation- bar colors
     */
    protected fun initColors() {
        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Status and navigation bar share the branding primary color; the flag above is needed
            // for the window to paint these bar colors.
            statusBarColor = colorConfig.universalPrimary(this@EnrollmentActivity)
            navigationBarColor = colorConfig.universalPrimary(this@EnrollmentActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(javaClass, "onActivityResult()")
        // Request code ANYLINE_REQUEST_CODE (1000) returns the name in the "content" extra. Any other code is handed to
        // the ZXing parser.
        var name = when (requestCode) {
            RequestCodes.ANYLINE_REQUEST_CODE -> data?.getStringExtra("content")
            else -> {
                // ZXing yields null for a request code it did not start, and null contents when
                // the scan was cancelled, so both cases leave name null.
                val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                if (result?.contents != null) {
                    result.contents
                } else null
            }
        }
        if (name != null) {
            Toast.makeText(this, "Scanned: $name", Toast.LENGTH_LONG).show()
            // Save name to app settings
            SettingsStore.getInstance(this).enrollmentName = name
            // Same hand-off as the typed-name path: store the name, open the scan screen, close
            // this one.
            startActivity(Intent(this, BcmScanActivityOverride::class.java))
            finish()
        } else {
            // With no name, for example after a cancelled scan, the enrollment screen closes
            // instead of waiting for another try.
            super.onActivityResult(requestCode, resultCode, data)
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d(javaClass, "onBackPressed")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnrollmentBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // The logo stays hidden until startLogoAnimation runs in onResume, so it never flashes at
        // full size before scaling in.
        binding.ivT3kLogo.visibility = View.INVISIBLE
        initBtnClickListener()
        initColors()
        enableReturnButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Makes the action bar up arrow behave like the back key.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        Log.d(javaClass, "onPause()")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.d(javaClass, "onResume()")
        startLogoAnimation()
    }

    override fun onStart() {
        super.onStart()
        var displaySize: Int
        if (resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The logo is a square 40% of the display Y length in landscape and of the X length in
            // portrait; e.g. an X length of 1080 gives 432 px.
            displaySize = (DeviceMetrics.getDisplayYlength(this) * 0.4f).roundToInt()
        } else {
            displaySize = (DeviceMetrics.getDisplayXlength(this) * 0.4f).roundToInt()
        }
        binding.ivT3kLogo.layoutParams.width = displaySize
        binding.ivT3kLogo.layoutParams.height = displaySize
    }

    /**
     * Logo animation
     */
    protected fun startLogoAnimation() {
        // Scales from 0.1 to an overshoot of 1.3 and settles at 1 within 500 ms; X and Y are
        // started together so the logo grows evenly.
        val scaleX = ObjectAnimator.ofFloat(binding.ivT3kLogo, "scaleX", 0.1f, 1.3f, 1f)
        scaleX.duration = INIT_ANIMATION_TIME.toLong()
        val scaleY = ObjectAnimator.ofFloat(binding.ivT3kLogo, "scaleY", 0.1f, 1.3f, 1f)
        scaleY.duration = INIT_ANIMATION_TIME.toLong()
        scaleX.start()
        scaleY.start()
        binding.ivT3kLogo.visibility = View.VISIBLE
    }
}

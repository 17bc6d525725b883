/*
 * Shows a branded start screen where the user supplies a verification name, either by typing it
 * into a dialog or by scanning a QR code. The name is stored in SettingsStore, then the activity
 * starts VerificationScanActivityOverride and finishes itself. onCreate inflates the binding,
 * wires the two buttons and colors the system bars. onStart hides and sizes the logo, and onResume
 * plays the scale animation that reveals it. Scanner results arrive in onActivityResult, which
 * follows the same save-and-forward path as a typed name.
 */
package com.t3k.bcm.android.main.scan.usecase.verification

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.integration.android.IntentIntegrator
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.RequestCodes
import com.t3k.bcm.android.commons.branding.BcmBrandingOverride
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.databinding.ActivityVerificationBinding
import com.t3k.bcm.android.utils.device.DeviceMetrics
import com.t3k.bcm.android.utils.log.Log
import com.t3k.bcm.android.utils.ui.dialogs.InputDialog
import kotlin.math.roundToInt

class VerificationActivity : AppCompatActivity() {

    /**
     * Source of the primary color used for both the status bar and the navigation bar in
     * initColors.
     */
    private var colorConfig: BcmBrandingOverride = BcmBrandingOverride()
    protected lateinit var binding: ActivityVerificationBinding
    /**
     * One dialog instance is reused for every click on the enter-name button.
     */
    private val nameInputDialog = InputDialog()

    /**
     * Shows the up arrow without a title; its taps reach onOptionsItemSelected as
     * android.R.id.home and are routed to onBackPressed.
     */
    private fun enableReturnButton() {
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = null
    }

    protected fun initBtnClickListener() {
        binding.btnEnterName.setOnClickListener {
            // The dialog is pre-filled with the stored name; finishing after startActivity keeps
            // back navigation from the scan screen from returning here.
            nameInputDialog.showDialog(
                this,
                true,
                "Enter Name",
                SettingsStore.getInstance(this).verificationName
            ) { name ->
                SettingsStore.getInstance(this).verificationName = name

                val intent = Intent(this@VerificationActivity, VerificationScanActivityOverride::class.java)
                startActivity(intent)

                finish()
            }
        }

        binding.btnScanQrCode.setOnClickListener {
            // Restricts the scanner to QR codes; the scanned text comes back through
            // onActivityResult.
            IntentIntegrator(this).run {
                setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                setPrompt("Scan a QR code")
                initiateScan()
            }
        }
    }

    protected fun initColors() {
        window.run {
            // Without this flag the statusBarColor and navigationBarColor assignments below have
            // no visible effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = colorConfig.universalPrimary(this@VerificationActivity)
            navigationBarColor = colorConfig.universalPrimary(this@VerificationActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request ANYLINE_REQUEST_CODE (1000) delivers the name in the "content" extra; other results come from the QR scanner
        val result: String? = if (requestCode == RequestCodes.ANYLINE_REQUEST_CODE) {
            data?.getStringExtra("content")
        } else {
            // parseActivityResult gives null for request codes that are not the scanner's, and a
            // cancelled scan leaves contents null; both cases produce a null result.
            val intentIntegratorResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

            if (intentIntegratorResult != null && intentIntegratorResult.contents != null) {
                intentIntegratorResult.contents
            } else {
                null
            }
        }

        // A non-null result is stored and forwarded exactly like a typed name; a null result falls
        // through to super so other results are handled normally.
        result?.let { scannedName ->
            Toast.makeText(this, "Scanned: $scannedName", Toast.LENGTH_LONG).show()

            SettingsStore.getInstance(this).verificationName = scannedName

            val intent = Intent(this@VerificationActivity, VerificationScanActivityOverride::class.java)
            startActivity(intent)

            finish()
        } ?: super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d(VerificationActivity::class.java, "onBackPressed")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBtnClickListener()
        initColors()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        Log.d(this.javaClass, "onPause()")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.d(this.javaClass, "onResume()")

        startLogoAnimation()
    }

    override fun onStart() {
        super.onStart()

        // Hidden here so the logo stays invisible until startLogoAnimation shows it from onResume.
        binding.ivT3kLogo?.run {
            visibility = View.INVISIBLE
        }

        // The logo is a square of 40% of the display's Y length in landscape and of its X length
        // otherwise; for example, an X length of 1080 in portrait gives 432.
        val imgResolution = if (resources != null && resources.configuration != null
            && (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        ) {
            (DeviceMetrics.getDisplayYlength(this) * 0.4f).roundToInt()
        } else {
            (DeviceMetrics.getDisplayXlength(this) * 0.4f).roundToInt()
        }

        binding.ivT3kLogo.layoutParams.width = imgResolution
        binding.ivT3kLogo.layoutParams.height = imgResolution

        enableReturnButton()
    }

    protected fun startLogoAnimation() {
        // Both axes grow from 0.1 to 1.3 and settle at 1.0 over INIT_ANIMATION_TIME ms; started
        // back to back, they run together, and the animation replays on every resume.
        val initAnimationX = ObjectAnimator.ofFloat(binding.ivT3kLogo, "scaleX", 0.1f, 1.3f, 1.0f).apply {
            duration = INIT_ANIMATION_TIME.toLong()
        }
        val initAnimationY = ObjectAnimator.ofFloat(binding.ivT3kLogo, "scaleY", 0.1f, 1.3f, 1.0f).apply {
            duration = INIT_ANIMATION_TIME.toLong()
        }

        initAnimationX.start()
        initAnimationY.start()

        // The logo is made visible only once both animators have been started.
        binding.ivT3kLogo?.visibility = View.VISIBLE
    }

    companion object {
        private const val INIT_ANIMATION_TIME = 500
    }
}

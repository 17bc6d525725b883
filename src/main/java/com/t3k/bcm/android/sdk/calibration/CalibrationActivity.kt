/*
 * Shows a full-screen calibration screen that hosts one scan fragment in content_frame, either the
 * ID-card fragment or the QR fragment depending on useIdCardCalibration. onCreate inflates the
 * layout, builds the chosen fragment from branding and scanConfig, colours the system bars and
 * sets up the toolbar. onStart and onNewIntent then go through intentBundleHandling to
 * openScanFragment, which adds the fragment only while the back stack is empty. Touch events go to
 * the selected fragment, and back presses send the task to the background instead of popping the
 * last fragment. fragmentManager is set in onCreate, and every back-stack method relies on that
 * having run first.
 */
package com.t3k.bcm.android.sdk.calibration

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.binding.ActivityCalibrationBinding
import logging.Logger
import com.t3k.bcm.android.sdk.R
import com.t3k.bcm.android.sdk.integration.calibration.IBcmCalibrationDelegate
import com.t3k.bcm.android.sdk.integration.calibration.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.calibration.views.BcmCalibrationIdCardFragment
import com.t3k.bcm.android.sdk.integration.calibration.views.BcmCalibrationQrFragment
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding

open class CalibrationActivity(
    var branding: BcmBranding = BcmBranding(),
    var scanConfig: BcmScanConfig = BcmScanConfig(),
    var useIdCardCalibration: Boolean = true,
): AppCompatActivity(), IBcmCalibrationDelegate {

    private lateinit var binding: ActivityCalibrationBinding
    private var calibrationIdCardFragment: CalibrationIdCardFragment? = null
    private var calibrationQrFragment: BcmCalibrationQrFragment? = null
    private lateinit var fragmentManager: FragmentManager

    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityCalibrationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Only the fragment that matches the flag is created; the other stays null, so later code
        // must branch on the same flag. The null checks keep an existing instance if onCreate runs
        // again on this object.
        if (useIdCardCalibration) {
            if (calibrationIdCardFragment == null) {
                calibrationIdCardFragment = BcmCalibrationIdCardFragment.newInstance(branding, scanConfig)
            }
        } else {
            if (calibrationQrFragment == null) {
                calibrationQrFragment = BcmCalibrationQrFragment.newInstance(branding, scanConfig)
            }
        }
        // The back-stack methods below read this field, so it must be assigned before onStart
        // calls openScanFragment.
        fragmentManager = supportFragmentManager
        super.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, set on the line above, is what lets the status and
        // navigation bar colours from branding be drawn.
        super.getWindow().statusBarColor = branding.universalPrimary(this)
        super.getWindow().navigationBarColor = branding.universalPrimary(this)
        setSupportActionBar(binding.toolbar)
        customizeActionBar()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the background. The empty-stack check
        // in openScanFragment stops the fragment from being added a second time.
        intentBundleHandling()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent stores the new intent so that later getIntent calls return it rather than the
        // launching intent.
        setIntent(intent)
        intentBundleHandling()
    }

    override fun onPause() {
        super.onPause()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When the selected fragment is null, the event is reported as consumed by returning true.
        return if (useIdCardCalibration) {
            calibrationIdCardFragment?.onTouchEvent(event) ?: true
        } else {
            calibrationQrFragment?.onTouchEvent(event) ?: true
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected open fun customizeActionBar() {
        // This hides the title and shows the home/up button on a transparent toolbar. Subclasses
        // can override it to style the bar differently.
        title = ""
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(true)
        supportActionBar!!.setDisplayShowCustomEnabled(false)
        supportActionBar!!.customView = null
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected fun intentBundleHandling() {
        openScanFragment()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected fun clearFragmentStack() {
        // popBackStack after the state has been saved throws IllegalStateException, so the clear
        // is skipped in that case. A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
        if (!fragmentManager.isStateSaved) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    @Override
    override fun onBackPressed() {
        // openScanFragment adds the scan fragment as the only entry. With one entry the task is
        // moved back, which keeps the activity alive, rather than popping and leaving
        // content_frame empty.
        if (fragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            moveTaskToBack(true)
        }
    }

    protected fun openScanFragment() {
        for (i in 0 until fragmentManager.backStackEntryCount) {
            Logger.cameraLogger.log(javaClass,  "Found fragment: ${fragmentManager.getBackStackEntryAt(i).name}")
        }
        // The fragment is added only to an empty stack. For example, onStart after resuming with
        // one entry already present does nothing.
        if (fragmentManager.backStackEntryCount == 0) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            if (useIdCardCalibration) {
                if (calibrationIdCardFragment != null) {
                    // The fragment's tag serves as both the fragment tag and the back-stack entry
                    // name.
                    fragmentTransaction.replace(
                        R.id.content_frame, calibrationIdCardFragment!!, calibrationIdCardFragment!!.tag
                    ).addToBackStack(calibrationIdCardFragment!!.tag).commit()
                }
            } else {
                if (calibrationQrFragment != null) {
                    fragmentTransaction.replace(
                        R.id.content_frame, calibrationQrFragment!!, calibrationQrFragment!!.tag
                    ).addToBackStack(calibrationQrFragment!!.tag).commit()
                }
            }
        }
    }

    override fun calibrationResult(deviceCalibrationData: BcmDeviceCalibration) {
        TODO("Not yet implemented")
    }

    override fun unrecoverableError(
        errorCode: IBcmCalibrationDelegate.CalibrationError,
        errorMessage: String
    ) {
        TODO("Not yet implemented")
    }
}

/*
 * Hosts a full-screen scan screen built around a BcmScanFragment. onCreate inflates the layout,
 * creates the fragment from the two configs if none was set, colors the system bars and installs
 * the toolbar. onStart and onNewIntent both go through intentBundleHandling to openScanFragment,
 * which attaches the fragment only when the back stack is empty. Back presses pop fragments while
 * more than one entry exists and otherwise send the task to the background.
 */
package com.t3k.bcm.android.sdk.scan

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import app.binding.ActivityScanBinding

import com.t3k.bcm.android.sdk.R
import com.t3k.bcm.android.sdk.integration.scan.IBcmFlowDelegate
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmGlobalConfig
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.sdk.integration.scan.views.BcmScanFragment

import logging.Logger

open class ScanActivity(
    var globalConfig: BcmGlobalConfig = BcmGlobalConfig(),
    var scanConfig: BcmScanConfig = BcmScanConfig()
) : AppCompatActivity(), IBcmFlowDelegate {

    private lateinit var binding: ActivityScanBinding
    /**
     * May be assigned before onCreate, which only builds a fragment while this is still null;
     * openScanFragment does nothing while it stays null.
     */
    var scanFragment: BcmScanFragment? = null

    open val requiredPermissions: Array<String> = arrayOf()

    override fun bcmFingerImagesResult(fingerImages: Set<BcmFingerImage>) {
        TODO("Not yet implemented")
    }

    override fun bcmUnrecoverableError(
        errorCodeBcm: IBcmFlowDelegate.BcmScanError,
        errorMessage: String
    ) {
        TODO("Not yet implemented")
    }

    @Override
    override fun onStart() {
        super.onStart()
        intentBundleHandling()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    @Override
    override fun onBackPressed() {
        // The scan fragment added by openScanFragment is the single bottom entry, so with a count
        // of 2 this pops to 1, but with a count of 1 the task goes to the background instead of
        // emptying content_frame.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            moveTaskToBack(true)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // A fragment set beforehand, for example by a subclass, is kept rather than replaced.
        if (scanFragment == null) { scanFragment = BcmScanFragment.newInstance(globalConfig, scanConfig) }

        // Remove also the status bar, if available
        val flag = WindowManager.LayoutParams.FLAG_FULLSCREEN
        // The same flag is passed as value and mask, so only the fullscreen bit changes.
        window.setFlags(flag, flag)

        // Let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Color the system bars with the branding's primary color
        window.statusBarColor = globalConfig.branding()
            .universalPrimary(this)
        window.navigationBarColor = globalConfig.branding()
            .universalPrimary(this)

        setSupportActionBar(binding.toolbar)

        // Runs after the bar colors above, so its dark primary colors are the ones that remain.
        customizeActionBar()
    }

    protected open fun customizeActionBar() {
        title = ""

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayUseLogoEnabled(true)
            setDisplayShowCustomEnabled(false)
            customView = null
        }
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)

        // Color the system bars with the branding's dark primary color
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = globalConfig.branding().universalPrimaryDark(applicationContext)
            navigationBarColor =
                globalConfig.branding().universalPrimaryDark(applicationContext)
        }
    }

    protected fun openScanFragment() {
        // Logs the name of each back stack entry.
        for (index in 0 until supportFragmentManager.backStackEntryCount) {
            Logger.log(this::class.java, "Found fragment: ${supportFragmentManager.getBackStackEntryAt(index).name}")
        }

        // onStart runs on every return to the foreground and onNewIntent on each new intent, so
        // without this check each call would add another copy of the fragment.
        if (supportFragmentManager.backStackEntryCount == 0) {
            scanFragment?.let {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.content_frame, it, it.tag)
                    .addToBackStack(it.tag)
                    .commit()
            }
        }
    }

    protected fun intentBundleHandling() {
        openScanFragment()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replaces the stored intent so later reads of intent see the newest one.
        intent = newIntent
        intentBundleHandling()
    }

    protected fun clearFragmentStack() {
        // FragmentManager throws if the back stack is popped after its state is saved, so the pop
        // is skipped then; a null name with POP_BACK_STACK_INCLUSIVE removes every entry.
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}
}

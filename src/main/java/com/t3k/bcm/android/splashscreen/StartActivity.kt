/*
 * Hosts the splash screen. onCreate sets the layout, starts App Center with analytics and crash
 * reporting, and colors the status and navigation bars with the branding primary color. onStart
 * adds a SplashFragment to the start_content container, but only when that container holds no
 * fragment yet.
 */
package com.t3k.bcm.android.splashscreen

import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.branding.BcmBrandingOverride
import com.t3k.bcm.android.utils.log.Log

class StartActivity : AppCompatActivity() {
    /**
     * Supplies the primary color used for both system bars.
     */
    protected var colorConfig = BcmBrandingOverride()

    protected fun addSplashFragment() {
        val splashFragment = SplashFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.start_content, splashFragment)
        // Adding the transaction to the back stack lets a back press pop the splash fragment.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    protected fun initColors() {
        val window: Window = getWindow()

        // let the window draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        window.setStatusBarColor(colorConfig.universalPrimary(this))
        window.setNavigationBarColor(colorConfig.universalPrimary(this))
    }

    override fun onBackPressed() {
        // super pops the splash fragment's back stack entry. finish then closes the activity, so
        // the back press never leaves an empty container on screen.
        super.onBackPressed()
        Log.d(StartActivity::class.java, "onBackPressed")
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        AppCenter.start(
            application, "",
            Analytics::class.java, Crashes::class.java
        )

        // Runs after setContentView so the window already has its content when the bars are
        // colored.
        initColors()
    }

    override fun onPause() {
        Log.d(StartActivity::class.java, "onPause()")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.d(StartActivity::class.java, "onResume()")
    }

    override fun onStart() {
        super.onStart()
        // A restart, or a recreation with saved state, finds the splash fragment already there.
        if (supportFragmentManager.findFragmentById(R.id.start_content) == null) addSplashFragment()
    }
}

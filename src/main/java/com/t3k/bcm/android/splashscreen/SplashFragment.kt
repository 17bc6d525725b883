/*
 * Shows the splash screen: it sizes a main logo and a secondary logo from the display's x length,
 * fades the main logo in, then starts MainActivity and finishes the host activity. onStart sizes
 * and hides the views, onResume clears the leave flag and starts the fade, and onPause sets the
 * flag. A fade that ends while the fragment is paused therefore opens nothing. The fade that runs
 * after the next resume opens the main screen instead.
 */
package com.t3k.bcm.android.splashscreen

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.t3k.bcm.android.commons.branding.BcmBrandingOverride
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.databinding.FragmentSplashScreenBinding
import com.t3k.bcm.android.main.MainActivity
import com.t3k.bcm.android.utils.device.DeviceMetrics
import com.t3k.bcm.android.utils.log.Log

/**
 * A [Fragment] subclass that shows the splash screen.
 * It fades in the logo for "SPLASH_DISPLAY_TIME" milliseconds, then opens the main screen.
 */
class SplashFragment : Fragment() {
    // This property is only valid between onCreateView and onDestroyView.
    private var _binding: FragmentSplashScreenBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    protected lateinit var animatorSet: AnimatorSet

    /**
     * Set true in onPause and false in onResume. openMainScreen reads it to decide whether to
     * navigate.
     */
    protected var leaveActivity = false

    protected var branding = BcmBrandingOverride()

    companion object {
        // Fade duration in milliseconds, converted to Long for the animator.
        internal val SPLASH_DISPLAY_TIME = 1500 // in millisecond
    }

    protected fun initSplashScreen() {
        // The main logo becomes a square two thirds of the display's x length, e.g. 1080 / 1.5 =
        // 720. It stays invisible until startSplashScreenAnimation shows it.
        val logoSize = (DeviceMetrics.getDisplayXlength(requireContext()) / 1.5f).toInt()
        binding.ivLogo.visibility = View.INVISIBLE
        binding.ivLogo.layoutParams.height = logoSize
        binding.ivLogo.layoutParams.width = logoSize
        binding.ivLogo.requestLayout()

        // The secondary logo becomes a square one fifth of that length, e.g. 1080 / 5 = 216.
        val t3kLogoSize = (DeviceMetrics.getDisplayXlength(requireContext()) / 5f).toInt()
        if (!SettingsStore.getInstance(requireContext()).whiteLabelOn) {
            binding.ivT3kAITLogo.setColorFilter(
                Color.WHITE,
                PorterDuff.Mode.MULTIPLY
            )
            binding.ivT3kAITLogo.layoutParams.height = t3kLogoSize
            binding.ivT3kAITLogo.layoutParams.width = t3kLogoSize
            binding.ivT3kAITLogo.requestLayout()
        } else {
            // INVISIBLE hides the secondary logo but keeps its space in the layout.
            binding.ivT3kAITLogo.visibility = View.INVISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSplashScreenBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        leaveActivity = true
    }

    override fun onResume() {
        super.onResume()
        leaveActivity = false
        // Each resume starts a new fade from alpha 0, so returning from a pause replays the whole
        // fade before navigating.
        startSplashScreenAnimation()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs before onResume, so the logo is sized and hidden before the fade makes it
        // visible.
        initSplashScreen()
    }

    protected fun openMainScreen() {
        Log.d(SplashFragment::class.java, "openMain()")
        // App can be paused or closed while the splash animation is running.
        if (!leaveActivity) {
            val intent = Intent(context, MainActivity::class.java)
            startActivity(intent)
            // Finishing the host activity keeps back navigation from MainActivity from returning
            // to the splash.
            requireActivity().finish()
        }
    }

    protected fun startSplashScreenAnimation() {
        Log.d(SplashFragment::class.java, "startSplashScreenAnimation()")

        binding.ivLogo.visibility = View.VISIBLE
        // The four alpha keyframes are spread evenly over the duration, so each of the three steps
        // takes 500 ms.
        ObjectAnimator.ofFloat(binding.ivLogo, "alpha", 0f, 0.2f, 0.8f, 1f).run {
            duration = SPLASH_DISPLAY_TIME.toLong()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // Open the main screen once the logo has faded in
                    openMainScreen()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            start()
        }
    }
}

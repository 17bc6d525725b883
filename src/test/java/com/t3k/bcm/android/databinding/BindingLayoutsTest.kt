/*
 * Inflates each generated view binding in a plain activity and checks two bound views against
 * fixed numeric ids. The test passes as long as every `inflate` finds the views it binds; a
 * missing required view makes the generated code throw.
 */
package com.t3k.bcm.android.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun bindingsFindTheirViewsIncludingThoseWithNumericIds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)

        val expert = DialogExpertModeBinding.inflate(inflater)
        assertEquals(2131296353, expert.btnAgree.id)
        val sliders = CustomCalibrationSlidersBinding.inflate(inflater)
        assertEquals(2131296699, sliders.seekBarCustomFocusPoint.id)
        DialogDeviceNotCalibratedWarningBinding.inflate(inflater)
        CardViewResultIdentificationBinding.inflate(inflater)
        ActivityMainBinding.inflate(inflater)
        DialogDefaultSettingBinding.inflate(inflater)
        FragmentSplashScreenBinding.inflate(inflater)
        // These bindings use the three-argument `inflate` with no parent and no attach.
        app.binding.FragmentCalibrationQrBinding.inflate(inflater, null, false)
        app.binding.FragmentCalibrationIdCardBinding.inflate(inflater, null, false)
        app.binding.ActivityScanBinding.inflate(inflater)
    }
}

/*
 * Robolectric tests that open each dialog on a live AppCompatActivity, fetch it with ShadowDialog,
 * then click its buttons and tick its boxes as a user would. Each test checks what reaches the
 * callback and whether the dialog is still showing. Several tests first press confirm in a state
 * that must be refused, then correct that state and expect the callback exactly once. latest()
 * returns whichever dialog was shown last, so every lookup has to come after the show it is meant
 * to find.
 */
package com.t3k.bcm.android.utils.ui.dialogs

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.ui.ConsentDialog
import com.t3k.bcm.android.commons.ui.ExpertModeDialog
import com.t3k.bcm.android.commons.ui.LicenseKeyDialog
import com.t3k.bcm.android.idleMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * setup() runs the activity through create, start and resume. JUnit makes a new test instance
     * for each test method, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The cast throws ClassCastException if the newest dialog is not an androidx AlertDialog.
     */
    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun inputDialogRefusesEmptyTextAndHandsTypedTextOn() {
        var received: String? = null
        // The initial text is empty, so the first OK click finds an empty field.
        InputDialog().showDialog(activity, true, "Name", "", { received = it })
        val dialog = latest()
        // With the field empty, the test expects no callback, the input_required error on the
        // field and the dialog still open.
        dialog.findViewById<Button>(R.id.b_input_ok)!!.performClick()
        assertNull(received)
        assertEquals(activity.getString(R.string.input_required), dialog.findViewById<EditText>(R.id.et_input)!!.error)
        assertTrue(dialog.isShowing)

        // Once text is typed, the same button must pass it on unchanged and close the dialog.
        dialog.findViewById<EditText>(R.id.et_input)!!.setText("Alice")
        dialog.findViewById<Button>(R.id.b_input_ok)!!.performClick()
        assertEquals("Alice", received)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun consentDialogCallsBackOnlyWithItsBoxTicked() {
        // A counter rather than a flag, so a second callback for one confirmation would show up as
        // 2 and fail the test.
        var agreed = 0
        ConsentDialog().showDialog(activity) { agreed++ }
        val dialog = latest()
        // With the box unticked, pressing yes must do nothing.
        dialog.findViewById<AppCompatButton>(R.id.btn_yes)!!.performClick()
        assertEquals(0, agreed)
        dialog.findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        dialog.findViewById<AppCompatButton>(R.id.btn_yes)!!.performClick()
        assertEquals(1, agreed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun expertModeNeedsTheRightPasswordThenConsent() {
        var agreed = 0
        ExpertModeDialog().showDialog(activity) { agreed++ }
        val prompt = latest()
        val pass = prompt.findViewById<EditText>(R.id.et_pass)!!
        // A wrong password must set wrong_password_text as the field's error and leave the prompt
        // open.
        pass.setText("wrong")
        prompt.findViewById<Button>(R.id.btn_login)!!.performClick()
        assertEquals(activity.getString(R.string.wrong_password_text), pass.error)
        assertTrue(prompt.isShowing)

        // The test expects exactly this text to be accepted as the password.
        pass.setText("EXPERT_MODE_PASSWORD")
        prompt.findViewById<Button>(R.id.btn_login)!!.performClick()
        idleMain()
        // latest() is read only after idleMain(). After a correct password the prompt must be
        // closed and a consent dialog must follow, with the same ticked-box rule as ConsentDialog.
        val consent = latest()
        assertFalse(prompt.isShowing)
        consent.findViewById<AppCompatButton>(R.id.btn_yes)!!.performClick()
        assertEquals(0, agreed)
        consent.findViewById<CheckBox>(R.id.cb_agree)!!.isChecked = true
        consent.findViewById<AppCompatButton>(R.id.btn_yes)!!.performClick()
        assertEquals(1, agreed)
    }

    @Test
    fun licenseKeyDialogHandsOnWhatIsTyped() {
        // An empty AlertDialog is passed as the settings argument. It is shown before
        // LicenseKeyDialog so that latest() afterwards returns the licence dialog, not this one.
        val settings = AlertDialog.Builder(activity).show()
        var key: String? = null
        LicenseKeyDialog().showDialog(activity, settings, "License key", "OLD") { key = it }
        val dialog = latest()
        val input = dialog.findViewById<AppCompatEditText>(R.id.etLicenseKey)!!
        // The field starts with the current key passed in.
        assertEquals("OLD", input.text.toString())
        input.setText("NEW-KEY")
        // The key is confirmed through the AlertDialog's positive button, not a button from the
        // layout.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("NEW-KEY", key)
    }

    @Test
    fun calibrationWarningHandsOnItsCheckbox() {
        val answers = mutableListOf<Boolean>()
        // The first dialog is confirmed with cb_dont_show unticked and the second with it ticked.
        // The list keeps the call order, so the expected answers are false and then true.
        DeviceNotCalibratedWarningDialog().showDialog(activity) { answers += it }
        latest().findViewById<Button>(R.id.b_ok)!!.performClick()
        DeviceNotCalibratedWarningDialog().showDialog(activity) { answers += it }
        latest().findViewById<CheckBox>(R.id.cb_dont_show)!!.isChecked = true
        latest().findViewById<Button>(R.id.b_ok)!!.performClick()
        assertEquals(listOf(false, true), answers)
    }
}

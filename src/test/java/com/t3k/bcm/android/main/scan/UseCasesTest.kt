/*
 * Drives the app's scan screens under Robolectric, starting from the moment the SDK hands over a
 * scan's finger images. Each test calls bcmFingerImagesResult on a scan activity directly, then
 * follows what comes after: the started activities, dialogs, toasts and SettingsStore entries.
 * setUp clears SettingsStore, points enrollment at StandInServers.ENROLLMENT_URL, picks the LAN
 * endpoint and then starts the servers. That order lets identities stored through enroll be found
 * later by the verification and identification calls. Tests that check the offline paths stop the
 * servers only after their online steps have run. SettingsStore and the dialogs tracked by
 * ShadowDialog are shared between steps, so each lookup reads the latest state.
 */
package com.t3k.bcm.android.main.scan

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import bcmstandin.StandInServers
import com.t3k.bcm.android.R
import com.t3k.bcm.android.commons.grpc.GrpcConnection
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.fingerprint
import com.t3k.bcm.android.idleMain
import com.t3k.bcm.android.main.scan.result.BcmResultActivityOverride
import com.t3k.bcm.android.main.scan.usecase.enrollment.EnrollmentActivity
import com.t3k.bcm.android.main.scan.usecase.identification.IdentificationScanActivityOverride
import com.t3k.bcm.android.main.scan.usecase.verification.VerificationActivity
import com.t3k.bcm.android.main.scan.usecase.verification.VerificationScanActivityOverride
import com.t3k.bcm.android.registerBackCamera
import com.t3k.bcm.android.resetSettingsStore
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.waitFor
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.t3k.bcm.android.main.scan.usecase.capturing.BcmScanActivityOverride as CaptureScan
import com.t3k.bcm.android.main.scan.usecase.enrollment.BcmScanActivityOverride as EnrollmentScan

/** The app's scan use cases, from the scan's result on (behind the licence check), against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class UseCasesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks getInstance again and never keeps an
     * instance from before resetSettingsStore ran.
     */
    private val settings get() = SettingsStore.getInstance(app)

    @Before
    fun setUp() {
        // Runs first: anything written before the reset would be cleared with the rest of the
        // store.
        resetSettingsStore()
        settings.openAfisEnrollmentBaseUrl = StandInServers.ENROLLMENT_URL
        // The setting is kept as an Int, so the enum's ordinal is stored rather than the constant.
        settings.axolotlServerEndpointOrdinal = SettingsStore.AxolotlServerEndpoint.LAN.ordinal
        StandInServers.start()
    }

    /**
     * Uses the image from fingerprint(seed) for both image slots, with fixed values 500.0, 0.0 and
     * 0.9. Tests reuse a seed to present the same finger again and use a different seed for a
     * different person.
     */
    private fun finger(seed: Int, hand: Hand, finger: Finger): BcmFingerImage =
        fingerprint(seed).let { BcmFingerImage(it, it, 500.0, 0.0, 0.9, hand, finger) }

    private fun enroll(name: String, vararg fingers: BcmFingerImage) {
        // Turns the callback-style enrollment call into a blocking one. Success completes the
        // future. Failure completes it exceptionally with the reported value wrapped in
        // IllegalStateException, so get throws and fails the test. If neither callback fires
        // within 60 seconds, get throws TimeoutException.
        val done = CompletableFuture<Unit>()
        GrpcConnection(app).enrollment(name, fingers.toSet(), { done.complete(Unit) }, { done.completeExceptionally(IllegalStateException(it)) })
        done.get(60, TimeUnit.SECONDS)
    }

    /** A scan screen created but not started: the scan's result is then handed to it, as the SDK does. */
    private fun <T : Activity> screen(type: Class<T>): T = Robolectric.buildActivity(type, Intent()).create().get()

    /**
     * Fetches the newest dialog on every call, so a dialog opened since the last call is returned
     * from then on. The cast throws if the newest dialog is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun typeName(activity: Activity, name: String) {
        // This click opens the name-input dialog. Both latestDialog calls below therefore reach
        // that same dialog, because nothing else opens in between.
        activity.findViewById<Button>(R.id.btn_enter_name).performClick()
        latestDialog().findViewById<EditText>(R.id.et_input)!!.setText(name)
        latestDialog().findViewById<Button>(R.id.b_input_ok)!!.performClick()
    }

    @Test
    fun theCaptureResultShowsEachHandsFingersAndPlaceholders() {
        val scan = screen(CaptureScan::class.java)
        scan.bcmFingerImagesResult(setOf(finger(1, Hand.LEFT, Finger.INDEX), finger(2, Hand.RIGHT, Finger.RING)))
        idleMain()
        // The intent the capture screen started with is reused to build the result screen, so the
        // result screen receives whatever that intent carries.
        val next = shadowOf(scan).nextStartedActivity
        assertEquals(BcmResultActivityOverride::class.java.name, next.component!!.className)
        assertTrue(scan.isFinishing)

        val result = Robolectric.buildActivity(BcmResultActivityOverride::class.java, next).setup().get()
        // A slot counts as showing a finger only if it holds a bitmap between 300 and 400 wide.
        // The left hand is shown first, so the left index fills slot 1 and slot 3 stays empty.
        // After rb_right is clicked, the right ring fills slot 3 and slot 1 loses its finger.
        fun shown(id: Int) = result.findViewById<ImageView>(id).drawable is BitmapDrawable &&
            (result.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap.width in 300..400
        assertTrue(shown(R.id.iv_finger_1))
        assertTrue(!shown(R.id.iv_finger_3))
        result.findViewById<android.widget.RadioButton>(R.id.rb_right).performClick()
        assertTrue(shown(R.id.iv_finger_3))
        assertTrue(!shown(R.id.iv_finger_1))
    }

    @Test
    fun verificationKeepsTheNameAndShowsTheServersScoreAndDetails() {
        enroll("alice", finger(1, Hand.RIGHT, Finger.INDEX))
        val start = Robolectric.buildActivity(VerificationActivity::class.java).setup().get()
        typeName(start, "alice")
        assertEquals("alice", settings.verificationName)
        assertEquals(VerificationScanActivityOverride::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)

        // A fresh screen, built but not started, takes the scan result; the name it verifies
        // against comes from settings.verificationName, stored by typeName above.
        val scan = screen(VerificationScanActivityOverride::class.java)
        scan.bcmFingerImagesResult(setOf(finger(1, Hand.RIGHT, Finger.INDEX)))
        // The server answers asynchronously, so the score view only exists once the result dialog
        // has been built.
        waitFor { latestDialog().findViewById<TextView>(R.id.tvMatchScore) != null }
        val score = latestDialog().findViewById<TextView>(R.id.tvMatchScore)!!.text.toString()
        // All digits in the text are joined before parsing: "Score: 72" becomes 72, which passes.
        // Text with a decimal point, such as "7.5", would become 75. The score text is the failure
        // message.
        assertTrue(score, score.filter { it.isDigit() }.toInt() >= 40)
        val result = latestDialog()
        // A nonzero height means the verification card was laid out, not just inflated.
        assertTrue(result.findViewById<android.view.View>(R.id.cvVerification)!!.height > 0)
        result.findViewById<android.view.View>(R.id.cvVerification)!!.performClick()
        idleMain()
        val details = ShadowDialog.getLatestDialog()
        // alice's finger was enrolled as the right index, so the right hand's first slot opens a
        // dialog naming INDEX.
        details.findViewById<android.widget.RadioButton>(R.id.rbRight)!!.performClick()
        details.findViewById<ImageView>(R.id.ivFinger1)!!.performClick()
        idleMain()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_finger)!!.text.contains("INDEX"))
        val close = result.findViewById<ImageView>(R.id.ic_close)!!
        assertTrue(close.drawable != null && close.width > 0)
        close.performClick()
        assertTrue(scan.isFinishing)

        // The name changes after this screen is created, so the test expects it to be read only
        // when the result arrives. An unknown name leads to the "No match found." toast.
        val stranger = screen(VerificationScanActivityOverride::class.java)
        settings.verificationName = "nobody"
        stranger.bcmFingerImagesResult(setOf(finger(1, Hand.RIGHT, Finger.INDEX)))
        waitFor { ShadowToast.getTextOfLatestToast() == "No match found." }

        // Stopping the servers comes last because every earlier step needs them. A failed call
        // shows "Error occurred." and finishes the screen.
        StandInServers.stop()
        val offline = screen(VerificationScanActivityOverride::class.java)
        offline.bcmFingerImagesResult(setOf(finger(1, Hand.RIGHT, Finger.INDEX)))
        waitFor { ShadowToast.getTextOfLatestToast() == "Error occurred." }
        assertTrue(offline.isFinishing)
    }

    @Test
    fun identificationListsStrongCandidatesAndOpensTheChosensDetails() {
        // Two people with different seeds; scanning seed 5 should leave only bob as a candidate,
        // so the list holds exactly one row.
        enroll("alice", finger(1, Hand.RIGHT, Finger.INDEX))
        enroll("bob", finger(5, Hand.RIGHT, Finger.INDEX))
        val scan = screen(IdentificationScanActivityOverride::class.java)
        scan.bcmFingerImagesResult(setOf(finger(5, Hand.RIGHT, Finger.INDEX)))
        waitFor { latestDialog().findViewById<RecyclerView>(R.id.rvIdentificationResult)?.adapter?.itemCount == 1 }
        val list = latestDialog().findViewById<RecyclerView>(R.id.rvIdentificationResult)!!
        // A RecyclerView binds no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("bob", row.findViewById<TextView>(R.id.tv_name).text.toString())
        row.performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tdHand)?.text?.contains("bob") == true }
    }

    @Test
    fun enrollmentKeepsTheNameUploadsAndRemembersTheEnrolled() {
        val start = Robolectric.buildActivity(EnrollmentActivity::class.java).setup().get()
        typeName(start, "carol")
        // The typed name goes to enrollmentName; it joins enrollmentNames only after the upload
        // succeeds.
        assertEquals("carol", settings.enrollmentName)

        val scan = screen(EnrollmentScan::class.java)
        scan.bcmFingerImagesResult(setOf(finger(3, Hand.LEFT, Finger.THUMB), finger(4, Hand.LEFT, Finger.INDEX)))
        waitFor { scan.isFinishing }
        assertEquals(setOf("carol"), settings.enrollmentNames)

        // With the servers down the upload fails: the screen still finishes and shows a non-empty
        // toast, and enrollmentNames keeps only "carol".
        StandInServers.stop()
        val failing = screen(EnrollmentScan::class.java)
        failing.bcmFingerImagesResult(setOf(finger(3, Hand.LEFT, Finger.THUMB)))
        waitFor { failing.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
        assertEquals(setOf("carol"), settings.enrollmentNames)
    }

    @Test
    fun theLicenceRefusalShowsTheErrorAndOkClosesEachScanScreen() {
        // The camera is registered so each scan screen can fully set up and reach the licence
        // check. Every screen type must then show LICENSE_PROBLEM and finish once OK is pressed.
        // The type's simple name is the failure message.
        registerBackCamera()
        for (type in listOf(CaptureScan::class.java, EnrollmentScan::class.java, VerificationScanActivityOverride::class.java,
            IdentificationScanActivityOverride::class.java)) {
            val scan = Robolectric.buildActivity(type, Intent()).setup().get()
            waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("LICENSE_PROBLEM") == true }
            latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idleMain()
            assertTrue(type.simpleName, scan.isFinishing)
        }
    }
}

/*
 * Drives GrpcConnection's health check, enrollment, verification and identification, and the older
 * V1 verification with its result dialogs, against StandInServers started before each test. Each
 * call reports through a success and a failure callback. The await helper turns those callbacks
 * into a CompletableFuture and blocks, so every assertion sees a finished call. Fingers come from
 * the seeded fingerprint generator, so equal seeds give the same finger at enrollment and at
 * verification.
 */
package com.t3k.bcm.android.commons.grpc

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import bcmstandin.StandInServers
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.fingerprint
import com.t3k.bcm.android.resetSettingsStore
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.FingerVerificationResult
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import at.ac.valvorix.vsi.workflow.proto.fp2.VerifyResponse
import com.t3k.bcm.android.R
import com.t3k.bcm.android.main.scan.usecase.identification.IdentificationResultDialog
import com.t3k.bcm.android.main.scan.usecase.verification.VerificationResultDialog
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import unnamed.VerifyResult

/** The app's server calls, through GrpcConnection as the app makes them, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class GrpcConnectionTest {

    private lateinit var connection: GrpcConnection

    @Before
    fun setUp() {
        // Has to run before SettingsStore.getInstance, so the store is built for this test's
        // application.
        resetSettingsStore()
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.getInstance(app).openAfisEnrollmentBaseUrl = StandInServers.ENROLLMENT_URL
        // The endpoint setting holds the enum's ordinal, not the enum itself.
        SettingsStore.getInstance(app).axolotlServerEndpointOrdinal = SettingsStore.AxolotlServerEndpoint.LAN.ordinal
        StandInServers.start()
        connection = GrpcConnection(app)
    }

    /**
     * Each test's connection is shut down after the test, so the next test builds its own.
     */
    @After
    fun tearDown() = connection.shutdown()

    /**
     * Passes the same generated bitmap twice and fixed other values, so only the seed and the
     * finger differ between calls.
     */
    private fun finger(seed: Int, finger: Finger) =
        fingerprint(seed).let { BcmFingerImage(it, it, 500.0, 0.0, 0.9, Hand.RIGHT, finger) }

    /**
     * Hands a fresh future to the call, which completes it from a callback; get waits up to 60
     * seconds and throws TimeoutException if neither callback fires.
     */
    private fun <T> await(call: (CompletableFuture<T>) -> Unit): T =
        CompletableFuture<T>().also(call).get(60, TimeUnit.SECONDS)

    /**
     * Gives "ok" on success and the failure callback's value otherwise, so any other result means
     * failure.
     */
    private fun enroll(name: String, vararg fingers: BcmFingerImage): String =
        await { done -> connection.enrollment(name, fingers.toSet(), { done.complete("ok") }, { done.complete(it) }) }

    /**
     * Success yields the per-finger results and failure yields null, so a test can tell failure
     * from an empty list.
     */
    private fun verify(name: String, vararg fingers: BcmFingerImage): List<FingerVerificationResult>? =
        await { done -> connection.verificationV2Plus(name, fingers.toSet(), { _, results -> done.complete(results) }, { done.complete(null) }) }

    @Test
    fun theHealthCheckFollowsTheServer() {
        assertTrue(await { done -> connection.checkEnrollmentConnection({ done.complete(true) }, { done.complete(false) }) })
        StandInServers.stop()
        // The same check must fail once the servers are stopped, so it reaches the server on each
        // call.
        assertFalse(await { done -> connection.checkEnrollmentConnection({ done.complete(true) }, { done.complete(false) }) })
    }

    @Test
    fun enrolledFingersVerifyHighAndAnotherPersonsLow() {
        assertEquals("ok", enroll("alice", finger(1, Finger.INDEX), finger(2, Finger.MIDDLE)))
        val same = verify("alice", finger(1, Finger.INDEX), finger(2, Finger.MIDDLE))!!
        // The test expects INDEX and MIDDLE back as index values 2 and 3; sorting makes the check
        // independent of result order.
        assertEquals(listOf(2, 3), same.map { it.fingerIndexValue }.sorted())
        assertTrue(same.all { it.match.score >= 40 && it.dbImage.size() > 0 && it.minutiaeAmount > 0 })

        // Seed 7 was never enrolled, so its single result must score under 40.
        val other = verify("alice", finger(7, Finger.INDEX))!!
        assertTrue(other.single().match.score < 40)
        // For a name that was never enrolled the call still succeeds, but with an empty list
        // rather than null.
        assertTrue(verify("nobody", finger(1, Finger.INDEX))!!.isEmpty())
    }

    @Test
    fun identificationListsTheEnrolledPersonWithItsScore() {
        enroll("alice", finger(1, Finger.INDEX))
        enroll("bob", finger(5, Finger.INDEX))
        // Probing with bob's finger, seed 5, must rank bob first; on failure the empty list makes
        // first() throw.
        val results: List<VerifyResult> = await { done -> connection.identificationPlus(setOf(finger(5, Finger.INDEX)), { done.complete(it) }, { done.complete(emptyList()) }) }
        // The name is read from the ENROLLMENTID tag, and the empty default fails the check if the
        // tag is absent.
        assertEquals("bob", results.first().personInfo.getTagsOrDefault("ENROLLMENTID", ""))
        assertTrue(results.first().score >= 40)
    }

    @Test
    fun aServerFailureReachesTheFailureCallbacks() {
        // With the servers down, verification must fail with a null result and enrollment with a
        // value other than "ok".
        StandInServers.stop()
        assertEquals(null, verify("alice", finger(1, Finger.INDEX)))
        assertTrue(enroll("alice", finger(1, Finger.INDEX)) != "ok")
    }

    @Test
    fun v1VerificationGivesTheServersScoresAndTheV1DialogsShowThem() {
        val app = RuntimeEnvironment.getApplication()
        // a device's ANDROID_ID, which Robolectric leaves unset
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // A separate V1 client enrolls alice with seed 1 and bob with seed 5, and it is shut down
        // before the V1 verifications run through connection.
        val v1 = GrpcConnectionV1(app)
        for ((name, seed) in listOf("alice" to 1, "bob" to 5)) {
            assertTrue(await { done -> v1.enrollment(name, setOf(finger(seed, Finger.INDEX)), { done.complete(true) }, { done.complete(false) }) })
        }
        v1.shutdown()
        fun verifyV1(name: String): VerifyResponse =
            await<List<VerifyResponse>> { done -> connection.verificationV1(name, setOf(finger(5, Finger.INDEX)), { _, r -> done.complete(r) }, { done.complete(emptyList()) }) }.single()
        val bob = verifyV1("bob")
        val alice = verifyV1("alice")
        // Only bob's own finger may be reported as a match, with a score of at least 40.
        assertTrue(bob.match.ok && bob.match.score >= 40)
        assertFalse(alice.match.ok)
        assertFalse(verifyV1("nobody").match.ok)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        VerificationResultDialog().showResultV1(activity, "bob", listOf(bob), {}, {})
        // The dialog's score view must show the score exactly as toString renders it.
        assertEquals(bob.match.score.toString(), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMatchScore)!!.text.toString())
        IdentificationResultDialog().showResultV1(activity, hashMapOf("alice" to alice, "bob" to bob), {}, { _, _ -> })
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvIdentificationResult)!!
        // Measuring and laying the list out by hand creates its view holders; without a layout
        // pass findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Bob, the matching person, is expected in the first row.
        assertEquals("bob", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun aServerWhoseCertificateHasExpiredIsRefused() {
        // a matching server whose certificate expired in 2020, signed by a CA that the app is given beside its own
        val certs = java.io.File("src/test/resources/expired-server")
        // Port 0 lets the system choose a free port; the socket is closed at once so the server
        // can bind that port.
        val port = java.net.ServerSocket(0).use { it.localPort }
        val server = bcmstandin.MatchingServer(port, certs).apply { start() }
        val app = RuntimeEnvironment.getApplication()
        // These resources return the test directory's ca.pem whenever the app's root CA raw
        // resource is opened, and pass every other id through to the app's resources.
        val resources = object : android.content.res.Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun openRawResource(id: Int): java.io.InputStream =
                if (id == R.raw.t3k_rootca) java.io.File(certs, "ca.pem").inputStream() else app.resources.openRawResource(id)
        }
        // The factory is built from a context that hands out those resources, so any read of the
        // root CA resource yields the test CA.
        val factory = SslInitializer.initSslCertificatePinning(object : android.content.ContextWrapper(app) {
            override fun getResources() = resources
        })
        try {
            val client = factory.createSocket(java.net.InetAddress.getLoopbackAddress(), port) as javax.net.ssl.SSLSocket
            // Only an SSLHandshakeException passes; a successful handshake or any other exception
            // fails the assertion.
            client.use { assertTrue(runCatching { it.startHandshake() }.exceptionOrNull() is javax.net.ssl.SSLHandshakeException) }
        } finally {
            // The server is stopped even when socket creation or the assertion fails.
            server.stop()
        }
    }
}

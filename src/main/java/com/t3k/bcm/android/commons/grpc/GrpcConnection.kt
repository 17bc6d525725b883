/*
 * Gathers the app's remote fingerprint services behind one object that only forwards each call.
 * Enrollment and its connection check go to an OpenAfis enrollment client. Verification V1 goes to
 * GrpcConnectionV1, and identification, the other verification calls and the other connection
 * checks go to GrpcConnectionV2. Results come back through the caller's callbacks, not return
 * values. The enrollment client gets its base URL through a lambda over SettingsStore, so the URL
 * is read when the client calls it, not fixed at construction.
 */
package com.t3k.bcm.android.commons.grpc

import android.content.Context

import com.t3k.bcm.android.commons.network.OpenAfisEnrollmentClient
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import at.ac.valvorix.vsi.workflow.proto.fp2.VerifyResponse
import unnamed.FingerVerificationResult
import unnamed.VerifyResult

class GrpcConnection constructor(
    val context: Context,
    private val grpcConnectionV1: GrpcConnectionV1 = GrpcConnectionV1(context),
    private val grpcConnectionV2: GrpcConnectionV2 = GrpcConnectionV2(context),
    private val enrollmentClient: OpenAfisEnrollmentClient = OpenAfisEnrollmentClient(
        { SettingsStore.getInstance(context).openAfisEnrollmentBaseUrl },
    ),
) {
    fun checkEnrollmentConnection(successCallback: () -> Unit, failureCallback: () -> Unit) {
        enrollmentClient.checkConnection(successCallback, failureCallback)
    }

    fun checkIdentificationConnection(successCallback: () -> Unit, failureCallback: () -> Unit) {
        grpcConnectionV2.checkIdentificationConnection(successCallback, failureCallback)
    }

    fun checkVerificationConnection(successCallback: () -> Unit, failureCallback: () -> Unit) {
        grpcConnectionV2.checkVerificationConnection(successCallback, failureCallback)
    }

    // The failure callback here takes the error message, unlike the argument-less failures
    // elsewhere.
    fun enrollment(enrollmentName: String, fingerImages: Set<BcmFingerImage>, onSuccess: () -> Unit, onError: (String) -> Unit) {
        enrollmentClient.enrollFingerprints(enrollmentName, fingerImages, onSuccess, onError)
    }

    // Plain and plus identification take the same arguments and callbacks and differ only in the
    // V2 method they call.
    fun identification(fingerImages: Set<BcmFingerImage>, successCallback: (List<VerifyResult>) -> Unit, failureCallback: () -> Unit) {
        grpcConnectionV2.identification(fingerImages, successCallback, failureCallback)
    }

    fun identificationPlus(fingerImages: Set<BcmFingerImage>, successCallback: (List<VerifyResult>) -> Unit, failureCallback: () -> Unit) {
        grpcConnectionV2.identificationPlus(fingerImages, successCallback, failureCallback)
    }

    // Releases the V2 connection first, then the enrollment client.
    fun shutdown() {
        grpcConnectionV2.shutdown()
        enrollmentClient.shutdown()
    }

    // Verification success callbacks take the name and the per-finger results, unlike the other
    // success callbacks.
    fun verificationV1(userName: String, fingerImages: Set<BcmFingerImage>, successCallback: (String, List<VerifyResponse>) -> Unit, failureCallback: () -> Unit) {
        grpcConnectionV1.verification(userName, fingerImages, successCallback, failureCallback)
    }

    // V2 and V2 plus report FingerVerificationResult lists, while V1 reports VerifyResponse lists,
    // so the callback type has to match the version being called.
    fun verificationV2(userName: String, fingerImages: Set<BcmFingerImage>, successCallback: (String, List<FingerVerificationResult>) -> Unit, failureCallback: () -> Unit) {
        grpcConnectionV2.verification(userName, fingerImages, successCallback, failureCallback)
    }

    // Verification plus V2
    fun verificationV2Plus(userName: String, fingerImages: Set<BcmFingerImage>, successCallback: (String, List<FingerVerificationResult>) -> Unit, failureCallback: () -> Unit) {
        grpcConnectionV2.verificationPlus(userName, fingerImages, successCallback, failureCallback)
    }
}

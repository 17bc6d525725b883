/*
 * Sends fingerprint images to a remote gRPC service for enrollment, one-to-one verification and
 * one-to-many identification, and reports each outcome through callbacks. Every public operation
 * first makes a unary connection check on the matching stub. Only in that check's success callback
 * does it open a client-streaming call, whose observer writes an optional person-info message,
 * then one PNG-encoded message per finger image, then half-closes. The channel and three stubs are
 * shared mutable state, built lazily by initConnection from the endpoint setting and cleared
 * together by shutdown. Responses are collected into a list for the success callback, and any
 * stream error goes to the failure callback.
 */
package com.t3k.bcm.android.commons.grpc

import android.content.Context
import android.graphics.Bitmap

import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand

import com.google.protobuf.ByteString
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.utils.log.Log

import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.ClientCallStreamObserver
import io.grpc.stub.ClientResponseObserver
import io.grpc.stub.StreamObserver

import java.io.ByteArrayOutputStream

import javax.net.ssl.SSLSocketFactory

import kotlin.math.min

import unnamed.BiometricRequest
import unnamed.CheckRequest
import unnamed.EnrollmentGrpc2
import unnamed.EnrollmentRequest
import unnamed.FingerImage2
import unnamed.FingerIndex
import unnamed.FingerVerificationResult
import unnamed.IdentificationGrpc
import unnamed.PersonInfo2
import unnamed.VerificationGrpc2
import unnamed.VerifyResult

/**
 * The context is used for the pinned SSL setup in init and for reading the endpoint setting in
 * initConnection.
 */
class GrpcConnectionV2(val context: Context) {
    // region 변수들 (Properties)

    companion object {
        // 기본 서버
        private val address = "grpc.server.example"
        /**
         * Chosen whenever the stored endpoint setting is anything other than LAN.
         */
        private val port = 443

        // LAN 설정 시 사용하는 서버
        private val addressLocal = "grpc.server.example"
        /**
         * Used only when the stored endpoint ordinal equals AxolotlServerEndpoint.LAN.
         */
        private val portLocal = 2301

        /**
         * Builds a PersonInfo2 whose only tag maps the Tags.uid key to the user name. Enrollment
         * and verification send it as the first stream message.
         */
        fun getPersonalInfo(context: Context, userName: String): PersonInfo2 {
            return PersonInfo2.newBuilder().putTags(Tags.uid, userName).build()
        }
    }

    /**
     * Null until initConnection runs and again after shutdown. The three stubs below are bound to
     * it, so they are always replaced together with it.
     */
    var managedChannel: ManagedChannel? = null
    var verificationStub: VerificationGrpc2.VerificationStub? = null
    var identificationStub: IdentificationGrpc.IdentificationStub? = null
    var enrollmentStub: EnrollmentGrpc2.EnrollmentStub? = null

    /**
     * Created once per instance and reused every time initConnection rebuilds the channel,
     * including after a shutdown.
     */
    private var sslSocketFactory: SSLSocketFactory

    // endregion

    // region 초기화 (Initialization)

    init {
        // Runs in init, so the pinning setup is done once per instance, before any stub can exist.
        sslSocketFactory = SslInitializer.initSslCertificatePinning(context)
    }

    // endregion

    // region 공개 메소드 (Public Methods)

    fun checkEnrollmentConnection(successCallback: () -> Unit, failureCallback: () -> Unit) {
        Log.d(GrpcConnectionV2::class.java, "checkEnrollmentConnection()")

        // An empty default request. The reply type is also CheckRequest, and success is signalled
        // by onCompleted, not onNext, so a reply stream with no messages still counts as
        // connected.
        val checkRequest = CheckRequest.getDefaultInstance()
        val checkResponseObserver = object : StreamObserver<CheckRequest> {
            override fun onError(error: Throwable?) {
                Log.e(this::class.java, "checkEnrollmentConnection()", error)

                // A gRPC call ends with either onError or onCompleted, so each check fires exactly
                // one of the two callbacks.
                failureCallback.invoke()
            }

            override fun onNext(value: CheckRequest?) {
                Log.d(this::class.java, "checkEnrollmentConnection(); onNext();")
            }

            override fun onCompleted() {
                Log.d(this::class.java, "checkEnrollmentConnection(); onComplete()")

                successCallback.invoke()
            }
        }

        // Needed before the stub access because the stubs stay null until a channel exists. If a
        // stub were still null, the safe call would skip the RPC and neither callback would fire.
        initConnection()

        enrollmentStub?.checkConnection(checkRequest, checkResponseObserver)
    }

    /**
     * Same check as checkEnrollmentConnection, but against the identification service.
     */
    fun checkIdentificationConnection(successCallback: () -> Unit, failureCallback: () -> Unit) {
        Log.d(GrpcConnectionV2::class.java, "checkVerificationConnection()")

        val checkRequest = CheckRequest.getDefaultInstance()
        val checkResponseObserver = object : StreamObserver<CheckRequest> {
            override fun onError(error: Throwable?) {
                Log.e(this::class.java, "checkVerificationConnection()", error)

                failureCallback.invoke()
            }

            override fun onNext(value: CheckRequest?) {
                Log.d(this::class.java, "checkVerificationConnection(); onNext();")
            }

            override fun onCompleted() {
                Log.d(this::class.java, "checkVerificationConnection(); onComplete()")

                successCallback.invoke()
            }
        }

        initConnection()

        identificationStub?.checkConnection(checkRequest, checkResponseObserver)
    }

    /**
     * Same check as checkEnrollmentConnection, but against the verification service.
     */
    fun checkVerificationConnection(successCallback: () -> Unit, failureCallback: () -> Unit) {
        Log.d(GrpcConnectionV2::class.java, "checkVerificationConnection()")

        val checkRequest = CheckRequest.getDefaultInstance()
        val checkResponseObserver = object : StreamObserver<CheckRequest> {
            override fun onError(error: Throwable?) {
                Log.e(this::class.java, "checkVerificationConnection()", error)

                failureCallback.invoke()
            }

            override fun onNext(value: CheckRequest?) {
                Log.d(this::class.java, "checkVerificationConnection(); onNext();")
            }

            override fun onCompleted() {
                Log.d(this::class.java, "checkVerificationConnection(); onComplete()")

                successCallback.invoke()
            }
        }

        initConnection()

        verificationStub?.checkConnection(checkRequest, checkResponseObserver)
    }

    /**
     * The success callback takes no arguments because sendEnrollmentRequest discards the contents
     * of every response.
     */
    fun enrollment(userName: String, fingerImages: Set<BcmFingerImage>, successCallback: () -> Unit, failureCallback: () -> Unit) {
        checkEnrollmentConnection({
            sendEnrollmentRequest(userName, fingerImages, successCallback, failureCallback)
        }, {
            failureCallback.invoke()
        })
    }

    /**
     * The observer must exist before the call starts, because gRPC hands it the request stream in
     * beforeStart. The stream that identify returns is ignored, and all writes go through that
     * beforeStart stream. initConnection is repeated in case shutdown ran between the check and
     * this callback.
     */
    fun identification(fingerImages: Set<BcmFingerImage>, successCallback: (List<VerifyResult>) -> Unit, failureCallback: () -> Unit) {
        checkIdentificationConnection({
            val requestStreamObserver = identificationRequestInit(fingerImages, successCallback, failureCallback)

            initConnection()

            identificationStub?.identify(requestStreamObserver)
        }, {
            failureCallback.invoke()
        })
    }

    /**
     * Identical to identification except that it invokes the identifyPlus RPC.
     */
    fun identificationPlus(fingerImages: Set<BcmFingerImage>, successCallback: (List<VerifyResult>) -> Unit, failureCallback: () -> Unit) {
        checkIdentificationConnection({
            val requestStreamObserver = identificationRequestInit(fingerImages, successCallback, failureCallback)

            initConnection()

            identificationStub?.identifyPlus(requestStreamObserver)
        }, {
            failureCallback.invoke()
        })
    }

    /**
     * ManagedChannel.shutdown stops new calls but lets calls already started finish. Nulling the
     * fields makes the next operation build a fresh channel and stubs.
     */
    fun shutdown() {
        managedChannel?.shutdown()
        managedChannel = null
        enrollmentStub = null
        verificationStub = null
        identificationStub = null
    }

    /**
     * The success callback receives the user name back together with every per-finger result the
     * server streamed.
     */
    fun verification(userName: String, fingerImages: Set<BcmFingerImage>, successCallback: (String, List<FingerVerificationResult>) -> Unit, failureCallback: () -> Unit) {
        checkVerificationConnection({
            val requestStreamObserver = verificationRequestInit(userName, fingerImages, successCallback, failureCallback)

            initConnection()

            verificationStub?.verify(requestStreamObserver)
        }, {
            failureCallback.invoke()
        })
    }

    /**
     * Identical to verification except that it invokes the verifyPlus RPC.
     */
    fun verificationPlus(userName: String, fingerImages: Set<BcmFingerImage>, successCallback: (String, List<FingerVerificationResult>) -> Unit, failureCallback: () -> Unit) {
        checkVerificationConnection({
            val requestStreamObserver = verificationRequestInit(userName, fingerImages, successCallback, failureCallback)

            initConnection()

            verificationStub?.verifyPlus(requestStreamObserver)
        }, {
            failureCallback.invoke()
        })
    }

    // endregion

    // region 내부 메소드 (Internal Methods)

    internal fun createFingerData(fingerImage: BcmFingerImage): BiometricRequest {
        // Maps the hand and finger pair to a single wire index. For example, RIGHT with RING gives
        // RIGHT_FINGER_RING. Any other hand, or any finger outside the five named ones, gives
        // FINGER_UNKNOWN.
        val fingerIndex = when (fingerImage.hand) {
            Hand.LEFT -> when (fingerImage.finger) {
                Finger.THUMB -> FingerIndex.LEFT_FINGER_THUMB
                Finger.INDEX -> FingerIndex.LEFT_FINGER_INDEX
                Finger.MIDDLE -> FingerIndex.LEFT_FINGER_MIDDLE
                Finger.RING -> FingerIndex.LEFT_FINGER_RING
                Finger.PINKY -> FingerIndex.LEFT_FINGER_PINKY
                else -> FingerIndex.FINGER_UNKNOWN
            }
            Hand.RIGHT -> when (fingerImage.finger) {
                Finger.THUMB -> FingerIndex.RIGHT_FINGER_THUMB
                Finger.INDEX -> FingerIndex.RIGHT_FINGER_INDEX
                Finger.MIDDLE -> FingerIndex.RIGHT_FINGER_MIDDLE
                Finger.RING -> FingerIndex.RIGHT_FINGER_RING
                Finger.PINKY -> FingerIndex.RIGHT_FINGER_PINKY
                else -> FingerIndex.FINGER_UNKNOWN
            }

            else -> FingerIndex.FINGER_UNKNOWN
        }

        val byteArrayOutputStream = ByteArrayOutputStream()

        // PNG is lossless, so the quality argument of 100 has no effect. The whole image is
        // encoded into memory and sent as one message, with no chunking.
        fingerImage.defaultImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        val fingerImageBytes = byteArrayOutputStream.toByteArray()

        val biometric = BiometricRequest.newBuilder()

        // This request carries only the finger part. Person info travels in its own message built
        // by createPersonalInfoData.
        biometric.setFinger(FingerImage2.newBuilder()
            .setFingerImage(ByteString.copyFrom(fingerImageBytes))
            .setIndex(fingerIndex)
            .build())

        return biometric.build()
    }

    private fun createPersonalInfoData(userName: String): BiometricRequest {
        val biometric = BiometricRequest.newBuilder()

        biometric.setPersonInfo(getPersonalInfo(context, userName))

        return biometric.build()
    }

    /**
     * Splits the array into consecutive copies of at most chunkSize bytes, with only the last one
     * possibly shorter. For example, 10 bytes with chunkSize 4 gives pieces [0,4), [4,8) and
     * [8,10). An empty array gives an empty list. chunkSize must be positive, because with zero
     * the index never advances.
     */
    private fun divideByteArray(byteArray: ByteArray, chunkSize: Int): List<ByteArray> {
        val divideByteArrayList = arrayListOf<ByteArray>()

        var index = 0
        while (index < byteArray.size) {
            divideByteArrayList += byteArray.copyOfRange(index, min(byteArray.size, index + chunkSize))

            index += chunkSize
        }

        return divideByteArrayList
    }

    /**
     * Same splitting as divideByteArray but over a ByteString, using substring with the end
     * clamped to size(). For example, 5 bytes with chunkSize 2 gives pieces of lengths 2, 2 and 1.
     */
    private fun divideByteString(byteString: ByteString, chunkSize: Int): List<ByteString> {
        val divideByteStringList = arrayListOf<ByteString>()

        var index = 0
        while (index < byteString.size()) {
            divideByteStringList += byteString.substring(index, min(byteString.size(), index + chunkSize))

            index += chunkSize
        }

        return divideByteStringList
    }

    private fun identificationRequestInit(
        fingerImages: Set<BcmFingerImage>,
        successCallback: (List<VerifyResult>) -> Unit,
        failureCallback: () -> Unit
    ): ClientResponseObserver<BiometricRequest, VerifyResult> {

        // A new list is made for each call and captured by the observer. onNext fills it, and
        // onCompleted passes the same list object to the caller.
        val identificationResponseList = arrayListOf<VerifyResult>()

        return object : ClientResponseObserver<BiometricRequest, VerifyResult> {
            var requestStream: ClientCallStreamObserver<BiometricRequest>? = null

            override fun beforeStart(requestStream: ClientCallStreamObserver<BiometricRequest>) {
                this.requestStream = requestStream
                // With manual inbound flow control, responses are delivered only as they are
                // requested. onNext asks for one more after each message, so results arrive one at
                // a time.
                requestStream.disableAutoInboundFlowControl()

                // The handler runs when the transport can accept writes. It sends every finger
                // image, then half-closes so the server knows the request stream is finished.
                requestStream.setOnReadyHandler {
                    while (requestStream.isReady) {
                        for (fingerImage in fingerImages) {
                            requestStream.onNext(createFingerData(fingerImage))
                        }
                        requestStream.onCompleted()
                    }
                }
            }

            override fun onError(error: Throwable) {
                Log.e(this::class.java, "sendEnrollmentRequest()", error)

                failureCallback.invoke()
            }

            override fun onNext(verifyResponse: VerifyResult?) {
                Log.d(this::class.java, "sendEnrollmentRequest(); onNext();")

                // requestStream is assigned in beforeStart, which gRPC calls before any response
                // can arrive, so the non-null assertion holds here.
                this.requestStream!!.request(1)

                // Null responses are skipped and not added to the list.
                verifyResponse?.run {
                    identificationResponseList += verifyResponse
                }
            }

            override fun onCompleted() {
                Log.d(this::class.java, "sendEnrollmentRequest(); onCompleted();")

                // The server completed normally, so the results collected so far are final.
                successCallback.invoke(identificationResponseList)
            }
        }
    }

    /**
     * The channel is built only when none exists, and the endpoint setting is read only at that
     * moment. Changing the setting therefore has no effect until shutdown clears the channel.
     */
    private fun initConnection() {
        if (managedChannel == null) {
            managedChannel = if (SettingsStore.getInstance(context).axolotlServerEndpointOrdinal ==
                SettingsStore.AxolotlServerEndpoint.LAN.ordinal
            ) {
                OkHttpChannelBuilder
                    .forAddress(addressLocal, portLocal)
                    .sslSocketFactory(sslSocketFactory)
                    .build()
            } else {
                OkHttpChannelBuilder
                    .forAddress(address, port)
                    .sslSocketFactory(sslSocketFactory)
                    .build()
            }

            // All three stubs share the one channel, so shutting it down affects every service.
            enrollmentStub = EnrollmentGrpc2.newStub(managedChannel)
            verificationStub = VerificationGrpc2.newStub(managedChannel)
            identificationStub = IdentificationGrpc.newStub(managedChannel)
        }
    }

    /**
     * Stream order is fixed: first the person-info message, then one message per finger image,
     * then half-close.
     */
    private fun sendEnrollmentRequest(userName: String, fingerImages: Set<BcmFingerImage>, successCallback: () -> Unit, failureCallback: () -> Unit) {
        val enrollmentRequestStream = object : ClientResponseObserver<BiometricRequest, EnrollmentRequest> {
            var requestStream: ClientCallStreamObserver<BiometricRequest>? = null

            override fun beforeStart(requestStream: ClientCallStreamObserver<BiometricRequest>) {
                this.requestStream = requestStream
                requestStream.disableAutoInboundFlowControl()

                requestStream.setOnReadyHandler {
                    while (requestStream.isReady) {
                        requestStream.onNext(createPersonalInfoData(userName))

                        for (fingerImage in fingerImages) {
                            requestStream.onNext(createFingerData(fingerImage))
                        }
                        requestStream.onCompleted()
                    }
                }
            }

            override fun onError(error: Throwable) {
                Log.e(this::class.java, "sendEnrollmentRequest()", error)

                failureCallback.invoke()
            }

            override fun onNext(enrollResponse: EnrollmentRequest?) {
                Log.d(this::class.java, "sendEnrollmentRequest(); onNext();")

                // Requests the next response so the stream can reach onCompleted. The response
                // contents themselves are not used.
                this.requestStream!!.request(1)
            }

            override fun onCompleted() {
                Log.d(this::class.java, "sendEnrollmentRequest(); onCompleted();")

                successCallback.invoke()
            }
        }

        // Rebuilds the channel if shutdown cleared it after the connection check succeeded.
        initConnection()

        enrollmentStub?.enroll(enrollmentRequestStream)
    }

    private fun verificationRequestInit(
        userName: String,
        fingerImages: Set<BcmFingerImage>,
        successCallback: (String, List<FingerVerificationResult>) -> Unit,
        failureCallback: () -> Unit
    ): ClientResponseObserver<BiometricRequest, FingerVerificationResult> {

        // Collects per-finger results for this call only; a new list is made on each invocation.
        val verifyResponseList = arrayListOf<FingerVerificationResult>()

        return object : ClientResponseObserver<BiometricRequest, FingerVerificationResult> {
            var requestStream: ClientCallStreamObserver<BiometricRequest>? = null

            override fun beforeStart(requestStream: ClientCallStreamObserver<BiometricRequest>) {
                this.requestStream = requestStream
                requestStream.disableAutoInboundFlowControl()

                requestStream.setOnReadyHandler {
                    while (requestStream.isReady) {
                        // The person info goes first so the server learns whose enrollment to
                        // compare before any finger data arrives.
                        requestStream.onNext(createPersonalInfoData(userName))

                        for (fingerImage in fingerImages) {
                            requestStream.onNext(createFingerData(fingerImage))
                        }

                        requestStream.onCompleted()
                    }
                }
            }

            override fun onError(error: Throwable) {
                Log.e(this::class.java, "sendEnrollmentRequest()", error)

                failureCallback.invoke()
            }

            override fun onNext(verifyResponse: FingerVerificationResult?) {
                Log.d(this::class.java, "sendEnrollmentRequest(); onNext();")

                this.requestStream!!.request(1)

                verifyResponse?.run {
                    verifyResponseList += verifyResponse
                }
            }

            override fun onCompleted() {
                Log.d(this::class.java, "sendEnrollmentRequest(); onCompleted();")

                // The user name is echoed back so the caller can match results to the requested
                // person.
                successCallback.invoke(userName, verifyResponseList)
            }
        }
    }

    /**
     * Holds the string keys used in the PersonInfo2 tag map. getPersonalInfo writes the user name
     * under uid.
     */
    class Tags {
        companion object {
            val deviceId = "device_id"
            val userName = "user_name"
            val uid = "ENROLLMENTID"
        }
    }

    // endregion
}

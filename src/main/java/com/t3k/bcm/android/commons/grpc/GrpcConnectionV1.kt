/*
 * Turns scanned finger images into a protobuf finger image set, serializes it, slices the bytes
 * into fixed-size chunks and streams them to an enrollment or verification gRPC service. All
 * traffic goes over one lazily built OkHttp channel that uses a pinned SSL socket factory. The
 * public enrollment and verification calls first run the matching checkConnection probe, and only
 * when it completes do they build and stream the request, so every outcome reaches the caller
 * through completionFn or failureFn on gRPC callback threads. The channel and both stubs are
 * shared mutable state: initConnection creates them on first use and shutdown clears them, so the
 * next call builds a fresh channel.
 */
package com.t3k.bcm.android.commons.grpc

import android.content.Context
import android.graphics.Bitmap
import android.provider.Settings
import at.ac.valvorix.vsi.workflow.proto.fp2.Chunk
import at.ac.valvorix.vsi.workflow.proto.fp2.EnrollRequest
import at.ac.valvorix.vsi.workflow.proto.fp2.EnrollResponse
import at.ac.valvorix.vsi.workflow.proto.fp2.EnrollmentGrpc
import at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage
import at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet
import at.ac.valvorix.vsi.workflow.proto.fp2.FingerInfo
import at.ac.valvorix.vsi.workflow.proto.fp2.ImageData
import at.ac.valvorix.vsi.workflow.proto.fp2.ImageFormat
import at.ac.valvorix.vsi.workflow.proto.fp2.ImageMetadata
import at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo
import at.ac.valvorix.vsi.workflow.proto.fp2.VerificationGrpc
import at.ac.valvorix.vsi.workflow.proto.fp2.VerifyRequest
import at.ac.valvorix.vsi.workflow.proto.fp2.VerifyResponse
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.google.protobuf.ByteString
import com.google.protobuf.Empty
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

/**
 * Connection to the fingerprint enrollment and verification gRPC service.
 * @param context android context used for SSL setup and the device id
 */
class GrpcConnectionV1 (
    val context: Context,
) {
    /**
     * Created by initConnection together with both stubs; it is null before first use and again
     * after shutdown.
     */
    var managedChannel: ManagedChannel? = null
    /**
     * Asynchronous stubs bound to managedChannel; callers reach them through safe calls, so while
     * they are null the call is skipped and neither callback fires.
     */
    var enrollmentStub: EnrollmentGrpc.EnrollmentStub? = null
    var verificationStub: VerificationGrpc.VerificationStub? = null
    /**
     * Built once at construction, so the context must already allow SSL setup when the object is
     * created; every channel that initConnection builds reuses this factory.
     */
    private var sslSocketFactory: SSLSocketFactory = SslInitializer.initSslCertificatePinning(context)

    /**
     * Maps each BcmFingerImage to a FingerImage by translating the hand and finger enums, doubling
     * the default image in size and PNG-encoding it, then wraps all images with the given id as
     * person info; an empty input set yields a set holding only the person info.
     */
    private fun createFingerSet(
        userName: String,
        fingerImages: Set<BcmFingerImage>
    ): FingerImageSet {
        val set = ArrayList<FingerImage>()

        fingerImages.forEach {
            // Any hand value other than LEFT or RIGHT is sent as HAND_UNKNOWN.
            val hand = when (it.hand) {
                Hand.LEFT -> at.ac.valvorix.vsi.workflow.proto.fp2.Hand.HAND_LEFT
                Hand.RIGHT -> at.ac.valvorix.vsi.workflow.proto.fp2.Hand.HAND_RIGHT
                else -> at.ac.valvorix.vsi.workflow.proto.fp2.Hand.HAND_UNKNOWN
            }

            // The five named fingers map one to one, and any other value becomes FINGER_UNKNOWN.
            val finger = when (it.finger) {
                Finger.THUMB -> at.ac.valvorix.vsi.workflow.proto.fp2.Finger.FINGER_THUMB
                Finger.INDEX -> at.ac.valvorix.vsi.workflow.proto.fp2.Finger.FINGER_INDEX
                Finger.MIDDLE -> at.ac.valvorix.vsi.workflow.proto.fp2.Finger.FINGER_MIDDLE
                Finger.RING -> at.ac.valvorix.vsi.workflow.proto.fp2.Finger.FINGER_RING
                Finger.PINKY -> at.ac.valvorix.vsi.workflow.proto.fp2.Finger.FINGER_PINKY
                else -> at.ac.valvorix.vsi.workflow.proto.fp2.Finger.FINGER_UNKNOWN
            }

            // The image is upscaled to twice its size before it is sent
            val bitmap = Bitmap.createScaledBitmap(
                it.defaultImage,
                it.defaultImage.width * 2,
                it.defaultImage.height * 2,
                true
            )

            // PNG is lossless, so Android ignores the quality argument of 100, and the buffer
            // holds the complete encoded file.
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            val bitmapData = bos.toByteArray()

            // Width and height are taken from the scaled bitmap, so a 300x400 scan is reported as
            // 600x800 to match the encoded buffer, while the three resolution fields stay fixed at
            // 100 whatever the scale.
            val fingerImage = FingerImage.newBuilder()
                .setFingerInfo(
                    FingerInfo.newBuilder().setFinger(finger).setHand(hand)
                )
                .setImageData(
                    ImageData.newBuilder()
                        .setFormat(ImageFormat.IMAGEFORMAT_PNG)
                        .setBuffer(ByteString.copyFrom(bitmapData))
                        .setWidth(bitmap.width)
                        .setHeight(bitmap.height)
                )
                .setImageMetadata(
                    ImageMetadata.newBuilder()
                        .setTargetResolution(100)
                        .setXResolution(100)
                        .setYResolution(100)
                )
                .build()
            // Images are added in the iteration order of the incoming Set.
            set.add(fingerImage)
        }

        return FingerImageSet.newBuilder()
            .setPersonInfo(
                PersonInfo.newBuilder().setId(userName)
            )
            .addAllFingerImage(set)
            .build()
    }

    /**
     * Cuts the array into consecutive slices of sliceSize bytes with a shorter last slice, so 1100
     * bytes at 512 give slices of 512, 512 and 76; an empty array gives an empty list, and
     * sliceSize must be positive because start only advances by it.
     */
    private fun divideByteArray(array: ByteArray, sliceSize: Int): List<ByteArray> {
        val result = mutableListOf<ByteArray>()
        var start = 0
        while (start < array.size) {
            result.add(array.copyOfRange(start, min(array.size, start + sliceSize)))
            start += sliceSize
        }
        return result
    }

    /**
     * Same slicing for a ByteString via substring, so 1100 bytes at 512 give the ranges [0,512),
     * [512,1024) and [1024,1100); the receiver must join the slices in order to rebuild the
     * original bytes.
     */
    private fun divideByteString(array: ByteString, sliceSize: Int): List<ByteString> {
        val arrayList = mutableListOf<ByteString>()
        var start = 0
        while (start < array.size()) {
            arrayList.add(array.substring(start, min(array.size(), start + sliceSize)))
            start += sliceSize
        }
        return arrayList
    }

    /**
     * Prefixes the user name with the first five characters of the device's ANDROID_ID, so an id
     * starting "a1b2c" and the name "user1" give "a1b2c_user1"; take returns the whole id when it
     * is shorter than five characters.
     */
    private fun getUniqueName(context: Context, userName: String): String {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return id.take(5) + "_" + userName
    }

    /**
     * Builds only while managedChannel is null, so repeated calls share one channel and both stubs
     * until shutdown resets the fields.
     */
    private fun initConnection() {
        if (managedChannel == null) {
            managedChannel = OkHttpChannelBuilder
                .forAddress(address, port)
                .sslSocketFactory(sslSocketFactory)
                .build()

            enrollmentStub = EnrollmentGrpc.newStub(managedChannel)
            verificationStub = VerificationGrpc.newStub(managedChannel)
        }
    }

    /**
     * Streams the serialized request as Chunk messages over the client-streaming enrollChunked
     * call and reports how the call ends through completionFn or failureFn.
     */
    private fun sendEnrollmentRequest(
        enrollRequest: EnrollRequest,
        completionFn: () -> Unit,
        failureFn: () -> Unit
    ) {
        val bytes = enrollRequest.toByteString()
        // Each chunk carries at most chunkSize bytes of the serialized EnrollRequest.
        val chunkList = divideByteString(bytes, chunkSize).map { Chunk.newBuilder().setBuffer(it).build() }
        val responseObserver: ClientResponseObserver<Chunk, EnrollResponse?> =
            object : ClientResponseObserver<Chunk, EnrollResponse?> {

                var requestStream: ClientCallStreamObserver<Chunk>? = null
                // gRPC calls this before the call starts, which is where the ready handler and
                // manual flow control have to be installed.
                override fun beforeStart(requestStream: ClientCallStreamObserver<Chunk>) {
                    this.requestStream = requestStream
                    // With automatic inbound flow control off, further responses are delivered
                    // only after request is called, which onNext does once for every message it
                    // receives.
                    requestStream.disableAutoInboundFlowControl()
                    requestStream.setOnReadyHandler(
                        object : Runnable {
                            // The iterator lives in the handler, so when the transport becomes
                            // ready again sending resumes at the next unsent chunk instead of
                            // starting over.
                            var iterator = chunkList.iterator()
                            override fun run() {
                                // Writes chunks only while the stream reports ready, which keeps
                                // outbound buffering bounded; once the iterator is exhausted the
                                // request side is closed with onCompleted.
                                while (requestStream.isReady) {
                                    if (iterator.hasNext()) {
                                        val next = iterator.next()
                                        requestStream.onNext(next)
                                    } else {
                                        requestStream.onCompleted()
                                    }
                                }
                            }
                        }
                    )
                }

                override fun onNext(value: EnrollResponse?) {
                    Log.d(this::class.java, "sendChunked(); onNext();")
                    // requestStream was stored in beforeStart, which runs before any response can
                    // arrive.
                    requestStream!!.request(1)
                }

                override fun onError(t: Throwable) {
                    Log.e(this::class.java, "sendChunked()", t)
                    // Transport errors and server errors both end here, and the caller gets no
                    // details about t.
                    failureFn()
                }

                // Runs once the server closes the call successfully.
                override fun onCompleted() {
                    Log.d(this::class.java, "sendChunked(); onCompleted();")
                    completionFn()
                }
            }

        // The stub must exist before the call is started, and starting it triggers beforeStart,
        // which installs the ready handler that sends the chunks.
        initConnection()
        enrollmentStub?.enrollChunked(responseObserver)
    }

    /**
     * Uses the same chunked streaming as sendEnrollmentRequest over verifyChunked, but keeps each
     * non-null response and hands the list to completionFn together with the userName it was
     * given.
     */
    private fun sendVerificationRequest(
        userName: String,
        verifyRequest: VerifyRequest,
        completionFn: (String, List<VerifyResponse>) -> Unit,
        failureFn: () -> Unit
    ) {
        // A new list for each call, filled in onNext and handed over in onCompleted, so responses
        // from separate verifications never mix.
        val verifyResponses = ArrayList<VerifyResponse>()
        val bytes = verifyRequest.toByteString()
        val chunkList = divideByteString(bytes, chunkSize).map { Chunk.newBuilder().setBuffer(it).build() }

        val responseObserver: ClientResponseObserver<Chunk, VerifyResponse?> =
            object : ClientResponseObserver<Chunk, VerifyResponse?> {

                var requestStream: ClientCallStreamObserver<Chunk>? = null

                override fun beforeStart(requestStream: ClientCallStreamObserver<Chunk>) {
                    this.requestStream = requestStream
                    requestStream.disableAutoInboundFlowControl()
                    requestStream.setOnReadyHandler(
                        object : Runnable {
                            var iterator = chunkList.iterator()
                            override fun run() {
                                while (requestStream.isReady) {
                                    if (iterator.hasNext()) {
                                        val next = iterator.next()
                                        requestStream.onNext(next)
                                    } else {
                                        requestStream.onCompleted()
                                    }
                                }
                            }
                        }
                    )
                }

                override fun onNext(value: VerifyResponse?) {
                    Log.d(this::class.java, "sendChunked(); onNext();")
                    requestStream!!.request(1)
                    if (null != value) {
                        verifyResponses.add(value)
                    }
                }

                override fun onError(t: Throwable) {
                    Log.e(this::class.java, "sendChunked()", t)
                    failureFn()
                }

                override fun onCompleted() {
                    Log.d(this::class.java, "sendChunked(); onCompleted();")
                    // Passes back the name as the caller supplied it, not the device-prefixed id
                    // that was sent in the request.
                    completionFn(userName, verifyResponses)
                }
            }

        initConnection()
        verificationStub?.verifyChunked(responseObserver)
    }

    /**
     * Sends one Empty request to the enrollment service as a reachability probe: completion means
     * the service answered, and any error goes to failureFn.
     */
    fun checkEnrollmentConnection(
        completionFn: () -> Unit,
        failureFn: () -> Unit
    ) {
        Log.d(this::class.java, "checkEnrollmentConnection()")
        val responseObserver: StreamObserver<Empty> =
            object : StreamObserver<Empty> {
                override fun onNext(value: Empty?) {
                    Log.d(this::class.java, "checkEnrollmentConnection(); onNext();")
                }

                override fun onError(t: Throwable?) {
                    Log.e(this::class.java, "checkEnrollmentConnection()", t)
                    failureFn()
                }

                override fun onCompleted() {
                    Log.d(this::class.java, "checkEnrollmentConnection(); onComplete()")
                    completionFn()
                }
            }

        initConnection()
        enrollmentStub?.checkConnection(Empty.getDefaultInstance(), responseObserver)
    }

    /**
     * Same probe against the verification service, building the channel first if needed.
     */
    fun checkVerificationConnection(
        completionFn: () -> Unit,
        failureFn: () -> Unit
    ) {
        Log.d(this::class.java, "checkVerificationConnection()")
        val responseObserver: StreamObserver<Empty> =
            object : StreamObserver<Empty> {
                override fun onNext(value: Empty?) {
                    Log.d(this::class.java, "checkVerificationConnection(); onNext();")
                }

                override fun onError(t: Throwable?) {
                    Log.e(this::class.java, "checkVerificationConnection()", t)
                    failureFn()
                }

                override fun onCompleted() {
                    Log.d(this::class.java, "checkVerificationConnection(); onComplete()")
                    completionFn()
                }
            }

        initConnection()
        verificationStub?.checkConnection(Empty.getDefaultInstance(), responseObserver)
    }

    /**
     * The prefixed name and the image encoding are computed inside the probe's success callback,
     * so nothing is encoded when the probe fails; a failed probe and a failed upload both reach
     * the same failureFn.
     */
    fun enrollment(
        userName: String,
        fingerImages: Set<BcmFingerImage>,
        completionFn: () -> Unit,
        failureFn: () -> Unit
    ) {
        checkEnrollmentConnection(
            {
                val uName = getUniqueName(context, userName)
                val fingers = createFingerSet(uName, fingerImages)
                val enrollRequest = EnrollRequest.newBuilder().setFingerImageSet(fingers).build()
                sendEnrollmentRequest(enrollRequest, completionFn, failureFn)
            },
            {
                failureFn()
            }
        )
    }

    /**
     * Starts an orderly channel shutdown, in which calls already started may finish, and clears
     * all three fields so the next request builds a new channel.
     */
    fun shutdown() {
        managedChannel?.shutdown()
        managedChannel = null
        enrollmentStub = null
        verificationStub = null
    }

    /**
     * Mirrors enrollment for the verification service; the caller gets back its own userName plus
     * every VerifyResponse received before the server completed.
     */
    fun verification(
        userName: String,
        fingerImages: Set<BcmFingerImage>,
        completionFn: (String, List<VerifyResponse>) -> Unit,
        failureFn: () -> Unit
    ) {
        checkVerificationConnection(
            {
                val uName = getUniqueName(context, userName)
                val fingers = createFingerSet(uName, fingerImages)
                val verificationRequest =
                    VerifyRequest.newBuilder().setFingerImageSet(fingers).build()
                sendVerificationRequest(userName, verificationRequest, completionFn, failureFn)
            },
            {
                failureFn()
            }
        )
    }

    companion object {
        private const val address = "fingerprint-server.example"
        private const val port = 443
        /**
         * Slice size in bytes for both request types, so a 10,000-byte request becomes 20 chunks:
         * 19 of 512 bytes and one of 272.
         */
        private const val chunkSize = 512
    }
}

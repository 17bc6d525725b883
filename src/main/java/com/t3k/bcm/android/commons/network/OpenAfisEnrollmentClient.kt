/*
 * Sends captured fingerprints to a remote enrollment service over HTTP and probes that service's
 * health endpoint, running every network call on a single-thread executor so callers never wait on
 * the network. enrollFingerprints converts each BcmFingerImage with Iso19794Converter, wraps it in
 * a multipart form from buildEnrollmentRequest and posts it to an address built by resolveUrl.
 * Results reach callers only through the supplied callbacks, which run on the executor thread.
 * executorLock guards the shared executor, and executeAsync replaces it after shutdown, so the
 * client keeps accepting work after shutdown is called.
 */
package com.t3k.bcm.android.commons.network

import android.util.Base64
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage
import com.t3k.bcm.android.utils.log.Log
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * A single thread runs tasks one at a time in submission order, so a health check queued behind an
 * enrollment waits for the enrollment to finish.
 */
internal fun newExecutor(): ExecutorService = Executors.newSingleThreadExecutor()

/**
 * Responsible for enrolling captured fingerprint data with the OpenAFIS endpoint.
 */
class OpenAfisEnrollmentClient(
    private val baseUrlProvider: () -> String = { DEFAULT_BASE_URL },
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .callTimeout(90, TimeUnit.SECONDS)
        .build(),
    private var executor: ExecutorService = newExecutor(),
) {

    // Guards reads and replacement of the mutable executor so that shutdown and executeAsync agree
    // on which executor is current.
    private val executorLock = Any()

    companion object {
        private const val DEFAULT_BASE_URL = "http://203.0.113.10:9002"
        private const val ENROLLMENT_PATH = "/api/v1/fingerprints/"
        private const val HEALTH_PATH = "/api/v1/utils/health-check/"
        private val MEDIA_TYPE_OCTET_STREAM = "application/octet-stream".toMediaType()
    }

    // Any 2xx reply calls successCallback, while a non-2xx reply or an IOException calls
    // failureCallback.
    fun checkConnection(successCallback: () -> Unit, failureCallback: () -> Unit) {
        executeAsync {
            try {
                val request = Request.Builder()
                    .url(resolveUrl(HEALTH_PATH))
                    .get()
                    .build()

                // use closes the response so its connection is released even when a callback
                // throws.
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        successCallback.invoke()

                    } else {
                        failureCallback.invoke()
                    }
                }
            } catch (exception: IOException) {
                Log.e(javaClass, "checkConnection()", exception)
                failureCallback.invoke()
            }
        }
    }

    /**
     * Sends each fingerprint in [fingerImages] as its own enrollment request on the background
     * executor. Sending stops after the first failure, whose message is reported through
     * [failureCallback]; otherwise [successCallback] is invoked.
     */
    fun enrollFingerprints(
        userName: String,
        fingerImages: Set<BcmFingerImage>,
        successCallback: () -> Unit,
        failureCallback: (String) -> Unit,
    ) {
        executeAsync {
            // An empty set is reported as a failure rather than treated as a successful no-op.
            if (fingerImages.isEmpty()) {
                failureCallback.invoke("No fingerprint images were captured for enrollment.")
                return@executeAsync
            }

            val hasFailed = AtomicBoolean(false)
            val firstFailureMessage = AtomicReference<String?>(null)

            // forEach cannot break, so after the first failure the hasFailed check skips each
            // remaining image without sending it.
            fingerImages.forEach { fingerImage ->
                if (hasFailed.get()) return@forEach
                try {
                    val isoRecord = Iso19794Converter.createIsoRecord(fingerImage)
                    val request = buildEnrollmentRequest(userName, fingerImage, isoRecord)

                    client.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            hasFailed.set(true)
                            val statusMessage = response.message.takeIf { it.isNotBlank() }
                            val errorBody = response.body?.string()?.takeIf { it.isNotBlank() }
                            // For example, status 409 with reason "Conflict" and body "dup" gives
                            // "Enrollment failed with HTTP status 409: Conflict" followed by a
                            // newline and "dup". A blank reason and body leave only the status
                            // part.
                            val message = buildString {
                                append("Enrollment failed with HTTP status ")
                                append(response.code)
                                if (statusMessage != null) {
                                    append(": ")
                                    append(statusMessage)
                                }
                                if (errorBody != null) {
                                    append('\n')
                                    append(errorBody)
                                }
                            }
                            // compareAndSet keeps the first failure's message and ignores any
                            // later ones.
                            firstFailureMessage.compareAndSet(null, message)
                        }
                    }
                } catch (exception: Exception) {
                    // Catches every Exception, including conversion errors. When there is no
                    // localized message, the exception's simple class name is used.
                    Log.e(javaClass, "enrollFingerprints()", exception)
                    hasFailed.set(true)
                    firstFailureMessage.compareAndSet(null,
                        exception.localizedMessage ?: exception.javaClass.simpleName)
                }
            }

            if (hasFailed.get()) {
                // A blank stored message is replaced by the generic text.
                failureCallback.invoke(
                    firstFailureMessage.get()?.takeIf { it.isNotBlank() }
                        ?: "Enrollment failed due to an unknown error."
                )
            } else {
                successCallback.invoke()
            }
        }
    }

    fun shutdown() {
        synchronized(executorLock) {
            // shutdownNow interrupts the running task and discards queued ones, so their callbacks
            // never fire. The next executeAsync call creates a fresh executor.
            executor.shutdownNow()
        }
    }

    private fun buildEnrollmentRequest(
        userName: String,
        fingerImage: BcmFingerImage,
        isoData: ByteArray,
    ): Request {
        val finger = FingerPositionMapper.toApiValue(fingerImage)
        val scanDate = Instant.now().toString()
        // An empty finger value gives names like "finger-<uuid>.iso", and the random UUID keeps
        // every upload name distinct.
        val filePrefix = finger.ifEmpty { "finger" }
        val fileName = "$filePrefix-${UUID.randomUUID()}.iso"
        // This preview goes only to the debug log, including the whole ISO record in Base64. The
        // form actually sent is built below and has no user_id part.
        val requestPreview = """
            Sending enrollment payload to OpenAFIS:
            {
                "user_id": "null",
                "criminal_id": "0",
                "finger": "$finger",
                "scan_date": "$scanDate",
                "note": "$userName",
                "upload_file": {
                    "filename": "$fileName",
                    "content_type": "application/octet-stream",
                    "base64": "${Base64.encodeToString(isoData, Base64.NO_WRAP)}"
                }
            }
        """.trimIndent()
        Log.d(
            OpenAfisEnrollmentClient::class.java,
            requestPreview
        )

        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("criminal_id", "0")
            .addFormDataPart("finger", finger)
            .addFormDataPart("scan_date", scanDate)
            .addFormDataPart("note", userName)
            .addFormDataPart(
                "upload_file",
                fileName,
                isoData.toRequestBody(MEDIA_TYPE_OCTET_STREAM)
            )
            .build()

        return Request.Builder()
            .url(resolveUrl(ENROLLMENT_PATH))
            .post(multipartBody)
            .build()
    }

    private fun executeAsync(task: () -> Unit) {
        val activeExecutor = synchronized(executorLock) {
            // Replacing a shut-down executor here is what lets the client work again after
            // shutdown.
            if (executor.isShutdown || executor.isTerminated) {
                executor = newExecutor()
            }
            executor
        }

        // The task is queued outside the lock, so the lock is held only while choosing the
        // executor.
        activeExecutor.execute { task() }
    }

    private fun resolveUrl(path: String): String {
        val base = baseUrlProvider().trim()
        val effectiveBase = if (base.isBlank()) DEFAULT_BASE_URL else base
        return effectiveBase.trimEnd('/') + path
    }
}

package com.t3k.bcm.android

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.TextureView
import android.view.ViewGroup
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.utils.sharedpreferences.SingletonHolder
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * SettingsStore keeps the first context it was given; each Robolectric test has a new
 * application, so tests drop the held store first.
 */
fun resetSettingsStore() {
    val field = SingletonHolder::class.java.getDeclaredField("instance")
    field.isAccessible = true
    field.set(SettingsStore, null)
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the main looper's clock run on, in steps, until the condition holds. */
fun waitFor(condition: () -> Boolean) {
    repeat(300) {
        if (condition()) return
        Thread.sleep(10)
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    }
    assertTrue(condition())
}

/**
 * A phone's back camera as the camera service shows it: a logical camera "0" over a tele camera
 * "1", with manual focus, a torch and 1920x1080 YUV frames. The camera permission is granted.
 */
fun registerBackCamera() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
    @Suppress("UNCHECKED_CAST")
    val physicalIds = CameraCharacteristics::class.java.getDeclaredField("LOGICAL_MULTI_CAMERA_PHYSICAL_IDS").get(null)
        as CameraCharacteristics.Key<ByteArray>
    val cameras = shadowOf(app.getSystemService(CameraManager::class.java))
    for (id in listOf("0", "1")) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f)
            set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, floatArrayOf(6f))
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA))
            set(physicalIds, "1\u0000".toByteArray())
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, Size(1920, 1080)).build())
        }
        cameras.addCamera(id, characteristics)
    }
}

/** The preview's surface comes up, as on a device: the camera opens and its session starts. */
fun surfaceComesUp(previewContainer: ViewGroup) {
    val preview = previewContainer.getChildAt(0) as TextureView
    val texture = SurfaceTexture(false)
    preview.setSurfaceTexture(texture)
    preview.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 1080, 1920)
}

/** A YUV 4:2:0 frame whose luma is given per pixel; chroma is neutral. */
fun yuvFrame(width: Int, height: Int, luma: (Int, Int) -> Int): ByteArray {
    val frame = ByteArray(width * height * 3 / 2) { 128.toByte() }
    for (y in 0 until height) for (x in 0 until width) frame[y * width + x] = luma(x, y).toByte()
    return frame
}

/**
 * A synthetic fingerprint: parallel ridges whose phase turns around a dozen points, each of which
 * becomes a minutia. The same seed always gives the same finger.
 */
fun fingerprint(seed: Int, width: Int = 320, height: Int = 400): android.graphics.Bitmap {
    val random = java.util.Random(seed.toLong())
    val angle = random.nextDouble() * Math.PI
    val period = 8.0 + random.nextDouble() * 3
    val points = List(14) { doubleArrayOf(40 + random.nextDouble() * (width - 80), 40 + random.nextDouble() * (height - 80), if (random.nextBoolean()) 1.0 else -1.0) }
    val pixels = IntArray(width * height) { i ->
        val x = (i % width).toDouble()
        val y = (i / width).toDouble()
        var phase = 2 * Math.PI * (x * Math.cos(angle) + y * Math.sin(angle)) / period
        for (p in points) phase += p[2] * Math.atan2(y - p[1], x - p[0])
        val gray = (128 + 110 * Math.cos(phase)).toInt()
        android.graphics.Color.rgb(gray, gray, gray)
    }
    return android.graphics.Bitmap.createBitmap(pixels, width, height, android.graphics.Bitmap.Config.ARGB_8888)
}

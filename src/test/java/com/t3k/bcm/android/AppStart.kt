package com.t3k.bcm.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import bcmstandin.StandInServers
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.main.MainActivity
import com.t3k.bcm.android.splashscreen.StartActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app in Robolectric, its host here, from the launcher activity, with the stand-in
 * servers up, and saves what the screen shows (splash, then main screen) as PNG files under
 * target/screens. Not part of the test run: README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private fun save(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    @Test
    fun start() {
        StandInServers.start()
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).openAfisEnrollmentBaseUrl = StandInServers.ENROLLMENT_URL
        val launcher = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        save(launcher.window.decorView, "splash")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        save(main.window.decorView, "main")
    }
}

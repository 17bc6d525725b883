package com.t3k.bcm.android

import android.os.Looper
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.utils.sharedpreferences.SingletonHolder
import org.robolectric.Shadows.shadowOf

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

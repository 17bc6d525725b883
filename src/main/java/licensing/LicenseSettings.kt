package licensing

import android.content.Context
import app.util.ActivityPrefsDelegate
import app.util.PreferenceStore

/**
 * The licence key, device id and last licence token, kept in the "BcmLicense" preference file.
 */
class LicenseSettings private constructor(context: Context) {

    private val context = context.applicationContext

    private fun read(key: String) = PreferenceStore.readPreference(context, PREFERENCE_FILE, key, "") as String?

    private fun write(key: String, value: String) = PreferenceStore.writePreference(context, PREFERENCE_FILE, key, value)

    fun getSavedKey(): String? = read("key")

    fun setKey(key: String) = write("key", key)

    fun getDeviceId(): String? = read("deviceId")?.takeIf { it.isNotEmpty() }

    fun setId(id: String) = write("deviceId", id)

    fun getLicenseToken(): String? = read("token")

    fun saveLicenseToken(token: String) = write("token", token)

    /**
     * Holds the one LicenseSettings of the app, made from the first context it is asked with.
     */
    class PrefsDelegate : ActivityPrefsDelegate({ owner -> LicenseSettings(owner as Context) }) {
        fun get(context: Context): LicenseSettings = getOrCreate(context) as LicenseSettings
    }

    companion object {
        private const val PREFERENCE_FILE = "BcmLicense"

        val prefsDelegate = PrefsDelegate()

        fun getInstance(context: Context): LicenseSettings = prefsDelegate.get(context)
    }
}

package device

import android.app.Activity
import java.util.UUID
import licensing.LicenseSettings

/**
 * The id this device is known by to the licence server: the saved one, or a new random id, saved.
 */
object DeviceIdProvider {

    fun resolveDeviceId(activity: Activity, savedId: String?): String? {
        if (!savedId.isNullOrEmpty()) return savedId
        val id = UUID.randomUUID().toString()
        LicenseSettings.getInstance(activity).setId(id)
        return id
    }
}

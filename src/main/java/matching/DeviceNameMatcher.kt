package matching

/**
 * Matches a device name such as "Pixel 6(Google)" against a calibration entry's name pattern, a
 * regular expression that must match the whole name.
 */
class DeviceNameMatcher {

    fun matches(pattern: String, deviceName: String): Boolean =
        runCatching { Regex(pattern).matches(deviceName) }.getOrDefault(false)

    companion object {
        val instance = DeviceNameMatcher()
    }
}

/*
 * Each setting property is backed by a delegate that reads and writes the shared preferences on
 * every access, with no cached copy. At construction, provideDelegate runs once per delegated
 * property: it takes the property's name as the key and, unless the property is marked otherwise,
 * records the key for reset. resetSettingsToDefault then clears the recorded keys plus the finger
 * selection, which has its own accessors. The constructor is private, so the other files get the
 * one store through getInstance(context).
 */
package com.t3k.bcm.android.commons.settings

import android.content.Context
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import com.t3k.bcm.android.utils.sharedpreferences.SharedPreferenceHelper
import com.t3k.bcm.android.utils.sharedpreferences.SingletonHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings, kept in the default preference file under their property names.
 * Get it with SettingsStore.getInstance(context).
 */
class SettingsStore private constructor(context: Context) {

    /**
     * The application context outlives any activity, so the long-lived store does not hold on to
     * the screen that first asked for it.
     */
    private val context = context.applicationContext

    /**
     * Declared before the delegated properties on purpose. Their provideDelegate calls add to this
     * list while the constructor runs, so it must already exist when they do.
     */
    private val resettableKeys = mutableListOf<String>()

    /**
     * The matching server the app talks to. The stored ordinal indexes this order.
     */
    enum class AxolotlServerEndpoint {
        // The ordinals are DEFAULT = 0 and LAN = 1, so the stored default 0 means DEFAULT.
        // Reordering or inserting constants changes what already-stored numbers mean.
        DEFAULT,
        LAN
    }

    /**
     * This is the only Setting with resettable = false, so its key never enters resettableKeys.
     */
    var migrationRevision: Int by Setting(0, resettable = false)
    /**
     * The NullableSetting properties read null until written; 0f only picks the Float read.
     */
    var fingerScoreThreshold: Float? by NullableSetting(0f)
    var settingsExpertModeOn: Boolean by Setting(false)
    var matchMode: Boolean by Setting(false)
    var devMode: Boolean by Setting(false)
    var recordingModeOn: Boolean by Setting(false)
    var whiteLabelOn: Boolean by Setting(false)
    var licenseKey: String by Setting("")
    var showWarningIfNotCalibrated: Boolean by Setting(false)
    var doNotShowWarningIfNotCalibratedAgain: Boolean by Setting(false)
    var deviceIsCalibratedManually: Boolean by Setting(false)
    var fingerSelectionEnabled: Boolean by Setting(true)
    var handRotationEnabled: Boolean by Setting(false)
    var introScreenEnabled: Boolean by Setting(false)
    var vibrationOn: Boolean by Setting(true)
    var scanAssistantEnabled: Boolean by Setting(true)
    var padCheckEnabled: Boolean by Setting(false)
    var scanViewDebugModeIsOn: Boolean by Setting(false)
    var idCardCalibrationIsOn: Boolean by Setting(true)
    var scanOrientation: Int? by NullableSetting(0)
    /**
     * BcmScanConfigOverride uses this as an index into ScanTerminationOptions, so the default 1
     * selects its second constant.
     */
    var scanTerminationOptionOrdinal: Int by Setting(1)
    var fingerScoreTimeout: Int by Setting(1)
    /**
     * Null here means not calibrated yet. DeviceCalibrationControl.setPreCalibrationIfNull tests
     * this property alone before storing a pre-calibration.
     */
    var cameraDpi: Float? by NullableSetting(0f)
    var cameraFocusPoint: Float by Setting(0f)
    var cameraFrameResolutionOrdinal: Int by Setting(0)
    var customCalibrationMode: Boolean by Setting(false)
    var axolotlServerEndpointOrdinal: Int by Setting(0)
    var openAfisEnrollmentBaseUrl: String by Setting("")
    var enrollmentName: String by Setting("")
    var verificationName: String by Setting("")
    var recordingName: String by Setting("")
    var resultName: String by Setting("")
    var cameraSelectedWidth: Int by Setting(0)
    var cameraSelectedHeight: Int by Setting(0)

    /**
     * The names enrolled on the server; a copy, as the preference's own set must not change.
     */
    var enrollmentNames: MutableSet<String>
        get() = HashSet(SharedPreferenceHelper.get(context, "enrollmentNames", HashSet<String>()))
        set(value) = SharedPreferenceHelper.set(context, "enrollmentNames", HashSet(value))

    /**
     * The fingers last selected for a scan, stored as "HAND_FINGER" names. Empty when none is stored.
     */
    var defaultFingerSelection: List<BcmFingerHand>
        get() = SharedPreferenceHelper.get(context, "defaultFingerSelection", HashSet<String>())
            .map { it.split("_").let { (hand, finger) -> BcmFingerHand(Hand.valueOf(hand), Finger.valueOf(finger)) } }
        set(value) = SharedPreferenceHelper.set(context, "defaultFingerSelection",
            value.map { "${it.hand.name}_${it.finger.name}" }.toMutableSet())

    /**
     * Removes every user setting, so each reads its default again. The migration revision and
     * the enrolled names are kept.
     */
    fun resetSettingsToDefault() {
        // This covers every key recorded at construction, the nullable ones included. For example,
        // cameraDpi reads null again afterwards, and so setPreCalibrationIfNull will store a
        // calibration once more.
        resettableKeys.forEach { SharedPreferenceHelper.set(context, it, null) }
        // defaultFingerSelection uses its own accessors rather than a delegate, so its key never
        // reaches resettableKeys and has to be cleared here.
        SharedPreferenceHelper.set(context, "defaultFingerSelection", null)
    }

    /**
     * The type of default fixes T, and with it the typed read. For example, Setting(0f) reads a
     * Float and returns 0f while the key is absent.
     */
    private inner class Setting<T>(private val default: T, private val resettable: Boolean = true) :
        ReadWriteProperty<SettingsStore, T> {
        private var key = ""

        /**
         * Until this runs, key is "". Kotlin runs it once for each property while the store is
         * being constructed, before any getValue or setValue.
         */
        operator fun provideDelegate(thisRef: SettingsStore, property: KProperty<*>): Setting<T> {
            key = property.name
            if (resettable) resettableKeys.add(key)
            return this
        }

        override fun getValue(thisRef: SettingsStore, property: KProperty<*>): T =
            SharedPreferenceHelper.get(context, key, default)

        override fun setValue(thisRef: SettingsStore, property: KProperty<*>, value: T) =
            SharedPreferenceHelper.set(context, key, value)
    }

    /**
     * A setting that is null until set; typeDefault only picks the type it is read with.
     */
    private inner class NullableSetting<T : Any>(private val typeDefault: T) : ReadWriteProperty<SettingsStore, T?> {
        private var key = ""

        operator fun provideDelegate(thisRef: SettingsStore, property: KProperty<*>): NullableSetting<T> {
            key = property.name
            resettableKeys.add(key)
            return this
        }

        /**
         * contains tells an unset key apart from a stored value that equals typeDefault: an unset
         * cameraDpi reads null, while a stored 0f reads 0f.
         */
        override fun getValue(thisRef: SettingsStore, property: KProperty<*>): T? =
            if (SharedPreferenceHelper.contains(context, key)) SharedPreferenceHelper.get(context, key, typeDefault) else null

        /**
         * Writing null goes through the same helper call that the reset uses.
         */
        override fun setValue(thisRef: SettingsStore, property: KProperty<*>, value: T?) =
            SharedPreferenceHelper.set(context, key, value)
    }

    companion object : SingletonHolder<SettingsStore, Context>(::SettingsStore)
}

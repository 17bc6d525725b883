/*
 * Each override passes one stored setting to the SDK's scan. Stored ordinals index the SDK's
 * enums, an empty finger selection falls back to the base class's choice, and the score threshold
 * is passed on only when it is positive.
 */
package com.t3k.bcm.android.main.scan.config

import android.content.Context
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand

/**
 * The scan as the settings ask for it. The settings are read when the scan asks, so the context
 * may still be unattached when the config is made.
 */
open class BcmScanConfigOverride(@Transient val context: Context) : BcmScanConfig() {

    private val settings get() = SettingsStore.getInstance(context)

    override fun isIntroScreenOn() = settings.introScreenEnabled
    override fun isFingerSelectionOn() = settings.fingerSelectionEnabled
    /**
     * With no stored selection the list is empty, and super.selectedFingers() is used instead.
     */
    override fun selectedFingers(): Set<BcmFingerHand> = settings.defaultFingerSelection.toSet().ifEmpty { super.selectedFingers() }
    /**
     * With the default 1 this is the second constant. A stored number outside the enum's range
     * makes the array index throw.
     */
    override fun scanTerminationOption() = ScanTerminationOptions.values()[settings.scanTerminationOptionOrdinal]
    override fun autoScanTerminationTimeout() = settings.fingerScoreTimeout
    /**
     * Both an unset threshold and a stored 0f give null, so the SDK gets no threshold.
     */
    override fun autoScanTerminationThreshold() = settings.fingerScoreThreshold?.takeIf { it > 0f }
    override fun isScanAssistantEnabled() = settings.scanAssistantEnabled
    override fun scanViewDebugModeIsOn() = settings.scanViewDebugModeIsOn
    override fun isHapticFeedbackEnabled() = settings.vibrationOn
    override fun isPadCheckEnabled() = settings.padCheckEnabled
    override fun isLandscape2ndPersonScanEnabled() = settings.handRotationEnabled
    /**
     * Each call builds a new camera config, and that config also reads the settings whenever it is
     * asked.
     */
    override fun cameraConfig(): BcmCameraConfig = BcmCameraOverride(context)
}

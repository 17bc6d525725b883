package com.t3k.bcm.android.main.scan.config

import android.content.Context
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig

/**
 * The camera as calibrated: frame resolution, focus and dpi from the settings. An unset focus or
 * dpi leaves the choice to the device's pre-calibration.
 */
class BcmCameraOverride(private val context: Context) :
    BcmCameraConfig(isLandscape2ndPersonScanEnabled = SettingsStore.getInstance(context).handRotationEnabled) {

    private val settings get() = SettingsStore.getInstance(context)

    override fun frameResolution() = FrameResolution.values()[settings.cameraFrameResolutionOrdinal]
    override fun focusLensPositionFactor(): Float? = settings.cameraFocusPoint.takeIf { settings.cameraDpi != null }
    override fun dpi(): Float? = settings.cameraDpi
}

package com.t3k.bcm.android.main.calibration.info

import android.content.Context
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig

/**
 * Keeps the stored camera calibration (frame resolution, focus, dpi) in step with the device's
 * pre-calibration, without ever overwriting a calibration made by hand or set in custom mode.
 */
object DeviceCalibrationControl {

    fun isDeviceCalibrated(context: Context): Boolean = (SettingsStore.getInstance(context).cameraDpi ?: 0f) > 0f

    /** Stores the pre-calibration (or the default one) when no calibration is stored. */
    fun setPreCalibrationIfNull(context: Context) {
        val settings = SettingsStore.getInstance(context)
        if (settings.cameraDpi == null) {
            store(context, DeviceCalibrationDataMapper.getDevicePreCalibrationData(
                BcmCameraConfig.FrameResolution.values()[settings.cameraFrameResolutionOrdinal], null, null))
        }
    }

    /** Stores the device's table entry, if it has one, unless the calibration was made by hand. */
    fun setDeviceBestPreCalibration(context: Context) {
        val settings = SettingsStore.getInstance(context)
        if (settings.deviceIsCalibratedManually || settings.customCalibrationMode) return
        DeviceCalibrationDataMapper.getDevicePreCalibrationData()?.let { store(context, it) }
    }

    private fun store(context: Context, calibration: BcmDeviceCalibration) {
        SettingsStore.getInstance(context).apply {
            cameraFrameResolutionOrdinal = calibration.frameFrameResolution.ordinal
            cameraFocusPoint = calibration.focusLensPositionFactor
            cameraDpi = calibration.dpi
        }
    }
}

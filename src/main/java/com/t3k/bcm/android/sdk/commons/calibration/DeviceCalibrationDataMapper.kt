/*
 * Finds pre-calibration records for the running device in a list that is loaded once from
 * CalibrationDataSource when the object is first used. Each lookup matches records against the
 * "MODEL(MANUFACTURER)" name through DeviceNameMatcher, then narrows by frame resolution and focus
 * lens position. The four-argument variant chains these lookups and falls back to a fixed default
 * record, so it never returns null. getFingerScoreWeight picks the weight field for a finger.
 */
package com.t3k.bcm.android.sdk.commons.calibration

import android.os.Build
import bcm.core.runner.dtos.Finger
import com.t3k.bcm.android.sdk.commons.calibration.dtos.FingerScoreWeights
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig
import data.CalibrationDataSource
import matching.DeviceNameMatcher
import kotlin.math.abs

object DeviceCalibrationDataMapper {

    private var deviceCalibrationData = CalibrationDataSource.source.load()

    /**
     * For example, MODEL "M" and MANUFACTURER "V" give "M(V)".
     */
    val deviceName: String
        get() = "${Build.MODEL}(${Build.MANUFACTURER})"

    fun getDevicePreCalibrationData(): BcmDeviceCalibration? {
        // Returns the first name match in list order, whatever its resolution, or null.
        return deviceCalibrationData.find { DeviceNameMatcher.instance.matches(it.deviceName, deviceName) }
    }

    fun getDevicePreCalibrationData(frameResolution: BcmCameraConfig.FrameResolution): BcmDeviceCalibration? {
        return deviceCalibrationData.filter { DeviceNameMatcher.instance.matches(it.deviceName, deviceName) }
            .find { it.frameFrameResolution == frameResolution }
    }

    fun getDevicePreCalibrationData(
        frameResolution: BcmCameraConfig.FrameResolution,
        focusLensPosition: Float
    ): BcmDeviceCalibration? {
        // The tolerance is 0.1 absolute. A query of 0.35 matches a factor of 0.3 (difference 0.05)
        // but not 0.5 (difference 0.15). The first match in list order wins.
        return deviceCalibrationData
            .filter { DeviceNameMatcher.instance.matches(it.deviceName, deviceName) }
            .filter { it.frameFrameResolution == frameResolution }
            .firstOrNull { abs(focusLensPosition - it.focusLensPositionFactor) <= 0.1 }
    }

    fun getDevicePreCalibrationData(
        frameResolution: BcmCameraConfig.FrameResolution,
        focusLensPosition: Float?,
        dpi: Float?
    ): BcmDeviceCalibration {
        // With both focusLensPosition and dpi, a record is built directly from them with no
        // lookup. With only a focus, the focus lookup runs, and if it finds nothing the
        // resolution-only lookup runs. Without a focus, dpi is ignored and the resolution-only
        // lookup runs. A null result from that chain falls through to the default below.
        return (focusLensPosition?.let { flp ->
            (dpi?.let {
                BcmDeviceCalibration(deviceName, frameResolution, flp, it)
            } ?: getDevicePreCalibrationData(frameResolution, flp))
        } ?:
        getDevicePreCalibrationData(frameResolution)) ?:
        // If there is no frame resolution in the available devices (or no such device),
        // return default calibration data
        BcmDeviceCalibration(
            "().*",
            BcmCameraConfig.FrameResolution.FULL_HD,
            0.05f,
            404f
        )
    }

    fun getFingerScoreWeight(fingerScoreWeights: FingerScoreWeights, finger: Finger): Double {
        // The when is an expression with no else branch, so it must cover every Finger value.
        return when (finger) {
            Finger.THUMB -> fingerScoreWeights.thumb
            Finger.INDEX -> fingerScoreWeights.index
            Finger.MIDDLE -> fingerScoreWeights.middle
            Finger.RING -> fingerScoreWeights.ring
            Finger.PINKY -> fingerScoreWeights.pinky
        }
    }

}

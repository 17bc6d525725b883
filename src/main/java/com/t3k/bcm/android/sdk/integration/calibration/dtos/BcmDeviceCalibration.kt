package com.t3k.bcm.android.sdk.integration.calibration.dtos

import com.t3k.bcm.android.sdk.commons.calibration.dtos.FingerScoreWeights
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig

/**
 * Represents current device calibration parameters
 */
data class BcmDeviceCalibration(
    val deviceName: String,
    val frameFrameResolution: BcmCameraConfig.FrameResolution,
    val focusLensPositionFactor: Float,
    val dpi: Float,
    val autoScanTerminationFingerWeights: FingerScoreWeights = FingerScoreWeights(),
    val autoScanTerminationThreshold: Float = 0.15f
)

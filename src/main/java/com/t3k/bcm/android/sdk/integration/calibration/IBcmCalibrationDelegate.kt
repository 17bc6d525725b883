/*
 * Callback contract for a calibration host: the two readiness hooks default to no-ops, while the
 * final calibration result and an unrecoverable error with its code and message must be handled.
 */
package com.t3k.bcm.android.sdk.integration.calibration

import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration

interface IBcmCalibrationDelegate {
    fun cameraIsReady(cameraFrameWidth: Int, cameraFrameHeight: Int) {
        // override only when needed
    }

    fun readyToCalibrate() {
        // override only when needed
    }

    fun calibrationResult(deviceCalibrationData: BcmDeviceCalibration)

    fun unrecoverableError(errorCode: CalibrationError, errorMessage: String)

    enum class CalibrationError {
        UNKNOWN,
        CAMERA_PROBLEM
    }
}

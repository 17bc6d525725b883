/*
 * Callback contract a camera source uses to report its start with calibration and frame size, each
 * captured frame, and problems.
 */
package com.t3k.bcm.android.sdk.commons.camera

import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration

interface ICameraDelegate {
    fun cameraStartedCallback(deviceCalibration: BcmDeviceCalibration, frameWidth: Int, frameHeight: Int)
    fun cameraFrameCallback(data: ByteArray, width: Int, height: Int, dpi: Double, distance: Double, angle: Double)
    fun cameraProblemCallback(errorMessage: String)
}

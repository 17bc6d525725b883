/*
 * Rates how well the device supports a scan configuration by handing that configuration's camera
 * settings to the camera controller and returning its verdict.
 */
package com.t3k.bcm.android.sdk.integration

import android.content.Context
import android.hardware.camera2.CameraAccessException
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import app.camera.CameraController

object BcmCompatibility {

    enum class CompatibilityLevel {
        INCOMPATIBLE,
        LIMITED,
        FULL;
    }

    /**
     * Checks how well the device supports the given scan configuration
     */
    @Throws(CameraAccessException::class)
    fun isDeviceCompatible(
        context: Context,
        scanConfig: BcmScanConfig
    ): CompatibilityLevel {
        // Camera access failures from the controller are not caught here and reach the caller.
        return CameraController.getCompatibilityLevel(context, scanConfig.cameraConfig())
    }
}

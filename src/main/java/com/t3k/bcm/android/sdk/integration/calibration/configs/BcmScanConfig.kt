/*
 * Serializable scan settings: by default the intro screen, result dialog and debug mode are off,
 * haptics are on and the camera config is default, and subclasses may override each.
 */
package com.t3k.bcm.android.sdk.integration.calibration.configs

import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig
import java.io.Serializable

open class BcmScanConfig: Serializable {
    open fun isIntroScreenOn():Boolean = false
    open fun isResultDialogOn():Boolean = false
    open fun scanViewDebugModeIsOn():Boolean = false
    open fun cameraConfig(): BcmCameraConfig = BcmCameraConfig()
    open fun isHapticFeedbackEnabled(): Boolean = true
}

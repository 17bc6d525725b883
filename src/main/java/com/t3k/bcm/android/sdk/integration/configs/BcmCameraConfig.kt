/*
 * Holds default camera settings as methods a subclass can override; only the image input rotation
 * depends on the constructor flag, 0 degrees when set and 180 otherwise.
 */
package com.t3k.bcm.android.sdk.integration.configs

open class BcmCameraConfig(
    private val isLandscape2ndPersonScanEnabled: Boolean = false
) {

    enum class FrameResolution {
        FULL_HD, WQ_HD, _4K
    }

    enum class CameraFacing {
        FRONT, BACK
    }

    open fun facing() = CameraFacing.BACK

    open fun frameResolution() = FrameResolution.FULL_HD

    open fun imageInputRotation() =
        if (isLandscape2ndPersonScanEnabled) {
            0F
        } else {
            180F
        }

    fun focusLensPositionOn() = true

    open fun focusLensPositionFactor(): Float? = null

    open fun isTorchInitiallyOn() = true

    open fun softwareZoomFactor() = 1f

    open fun dpi(): Float? = null
}

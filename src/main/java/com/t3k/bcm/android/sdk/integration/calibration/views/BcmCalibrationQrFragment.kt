/*
 * Exposes the QR-code calibration fragment to host apps and mirrors the ID-card variant. Its
 * companion provides the required permissions, pre-calibration lookups passed through to the data
 * mapper, and a factory that takes branding and scan settings. Attaching requires the hosting
 * activity to implement the calibration delegate, which is stored as this fragment's delegate. Any
 * other activity makes attach throw a ClassCastException that names it.
 */
package com.t3k.bcm.android.sdk.integration.calibration.views

import android.Manifest
import android.content.Context
import com.t3k.bcm.android.sdk.calibration.CalibrationQrFragment
import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper
import com.t3k.bcm.android.sdk.integration.calibration.IBcmCalibrationDelegate
import com.t3k.bcm.android.sdk.integration.calibration.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig

/**
 * Runs calibration with a QR code as measuring unit
 * [IBcmCalibrationDelegate] - must be implemented by the hosting activity
 */
open class BcmCalibrationQrFragment: CalibrationQrFragment() {

    companion object {
        /**
         * Built afresh on each access, so edits to one returned array do not carry over to the
         * next.
         */
        val requiredPermissions: Array<String>
            get() = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.FLASHLIGHT
            )

        val devicePreCalibrationData: BcmDeviceCalibration?
            get() = DeviceCalibrationDataMapper.getDevicePreCalibrationData()

        /**
         * Looks up pre-calibration data for one frame resolution, and the result may be null.
         */
        fun getDevicePreCalibrationData(frameResolution: BcmCameraConfig.FrameResolution) : BcmDeviceCalibration? {
            return DeviceCalibrationDataMapper.getDevicePreCalibrationData(frameResolution)
        }

        fun getDevicePreCalibrationData(
            focusLensPosition: Float,
            frameResolution: BcmCameraConfig.FrameResolution
        ): BcmDeviceCalibration? {
            // The mapper takes resolution first and focus position second, the reverse of this
            // method's parameters.
            return DeviceCalibrationDataMapper.getDevicePreCalibrationData(frameResolution, focusLensPosition)
        }

        fun newInstance(
            branding: BcmBranding,
            scanConfig: BcmScanConfig
        ): BcmCalibrationQrFragment {
            return CalibrationQrFragment.newInstance(branding, scanConfig)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            calibrationDelegate = activity as IBcmCalibrationDelegate
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement IBcmCalibrationDelegate")
        }
    }
}

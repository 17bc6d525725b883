/*
 * Exposes the ID-card calibration fragment to host apps. Its companion lists the permissions it
 * needs, forwards pre-calibration lookups to the data mapper and builds instances from branding
 * and scan settings. On attach, the hosting activity is cast to the calibration delegate and
 * stored, so the activity must implement that interface before the fragment is added. Otherwise
 * attaching fails with a ClassCastException that names the activity.
 */
package com.t3k.bcm.android.sdk.integration.calibration.views

import android.Manifest
import android.content.Context
import com.t3k.bcm.android.sdk.calibration.CalibrationIdCardFragment
import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper
import com.t3k.bcm.android.sdk.integration.calibration.IBcmCalibrationDelegate
import com.t3k.bcm.android.sdk.integration.calibration.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig

/**
 * Runs calibration with an ID card as measuring unit
 * [IBcmCalibrationDelegate] - must be implemented by the hosting activity
 */
open class BcmCalibrationIdCardFragment : CalibrationIdCardFragment() {

    companion object {
        /**
         * A new array is built on every read, so changing one returned array does not affect later
         * reads.
         */
        val requiredPermissions: Array<String>
            get() = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.FLASHLIGHT
            )

        /**
         * Each read queries the mapper anew and may yield null.
         */
        val devicePreCalibrationData: BcmDeviceCalibration?
            get() = DeviceCalibrationDataMapper.getDevicePreCalibrationData()

        fun getDevicePreCalibrationData(frameResolution: BcmCameraConfig.FrameResolution) : BcmDeviceCalibration? {
            return DeviceCalibrationDataMapper.getDevicePreCalibrationData(frameResolution)
        }

        /**
         * The arguments are forwarded in swapped order: focus lens position comes first here, but
         * resolution comes first in the mapper call.
         */
        fun getDevicePreCalibrationData(
            focusLensPosition: Float,
            frameResolution: BcmCameraConfig.FrameResolution
        ): BcmDeviceCalibration? {
            return DeviceCalibrationDataMapper.getDevicePreCalibrationData(frameResolution, focusLensPosition)
        }

        fun newInstance(
            branding: BcmBranding,
            scanConfig: BcmScanConfig
        ): BcmCalibrationIdCardFragment {
            return CalibrationIdCardFragment.newInstance(branding, scanConfig)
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

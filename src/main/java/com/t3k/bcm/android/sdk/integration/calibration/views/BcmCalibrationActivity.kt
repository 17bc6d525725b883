package com.t3k.bcm.android.sdk.integration.calibration.views

import com.t3k.bcm.android.sdk.calibration.CalibrationActivity

/**
 * Activity that runs the device calibration
 */
open class BcmCalibrationActivity: CalibrationActivity()

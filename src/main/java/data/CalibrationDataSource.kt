package data

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration

/**
 * The pre-calibrations of known devices, read from device-calibrations.json beside the classes.
 */
class CalibrationDataSource(private val resource: String) {

    fun load(): List<BcmDeviceCalibration> =
        CalibrationDataSource::class.java.getResourceAsStream(resource)?.use { jacksonObjectMapper().readValue(it) } ?: listOf()

    companion object {
        val source = CalibrationDataSource("/device-calibrations.json")
    }
}

package exposure

import bcm.core.pid.PidController
import bcm.core.pid.dtos.PidControllerConfiguration

/**
 * Drives the camera's exposure compensation toward a target brightness with a PID controller.
 * The adjustment is in EV, within ±2. It is enabled while brightness readings come in; a negative
 * brightness (no reading) disables it and hands exposure back to the camera.
 */
class ExposureModel(private val config: ExposureConfig) {

    data class ExposureConfig(val kp: Double, val ki: Double, val kd: Double)

    private val controller by lazy {
        PidController(PidControllerConfiguration(config.kp, config.ki, config.kd, STEP_SECONDS, -MAX_EV, MAX_EV))
    }
    private var enabled = false
    private var lastTimeSeconds: Long? = null

    /**
     * Brightness values are fractions of full scale. A reading after a pause of more than
     * MAX_PAUSE_SECONDS starts the controller afresh.
     */
    fun calculateAdjustment(targetBrightness: Double, currentBrightness: Double, timeSeconds: Long): Double {
        val last = lastTimeSeconds
        if (last == null || timeSeconds - last > MAX_PAUSE_SECONDS) controller.reset()
        lastTimeSeconds = timeSeconds
        updateBrightness(currentBrightness)
        return controller.apply(targetBrightness, currentBrightness)
    }

    fun isEnabled(): Boolean = enabled

    fun updateBrightness(brightness: Double) {
        enabled = brightness >= 0
        if (!enabled) lastTimeSeconds = null
    }

    companion object {
        private const val STEP_SECONDS = 0.1
        private const val MAX_EV = 2.0
        private const val MAX_PAUSE_SECONDS = 2L
    }
}

/*
 * Wraps a Runner so callers on any thread can activate it, feed it camera frames, deactivate it
 * and stop it, with each of those calls posted to the main looper. The scene hint and the excluded
 * hands and fingers are shared state guarded by one lock. They are read on every frame push, so a
 * change applies to frames pushed after it. start, unlike the other public calls, runs on the
 * caller's thread and picks a license mode from the config subtype.
 */
package app.scanner

import logging.Logger
import licensing.LicenseSettings
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import bcm.core.runner.Runner
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import bcm.core.runner.dtos.SceneHint
import com.t3k.bcm.android.sdk.commons.core.ICoreDelegate
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmGlobalConfig
import device.DeviceIdProvider

open class RunnerController(val context: Context, coreDelegate: ICoreDelegate) {

    private val lockObjRunner = Object()
    /**
     * Reads go through lockObjRunner, and the field is assigned only at construction.
     */
    private var runner: Runner = Runner(coreDelegate)
        get() {
            synchronized(lockObjRunner) {
                return field
            }
        }

    private val lockObjExcluded = Object()
    private var sceneHint: SceneHint = SceneHint.AUTO
    private var excludedHands: Set<Hand> = setOf()
    private var excludedFingers: Set<Finger> = setOf()

    private fun activateRunner() {
        Logger.log(javaClass, "activate")
        runner.activate()
    }

    private fun pushImageToRunner(
        imgData: ByteArray,
        width: Int,
        height: Int,
        dpi: Double,
        distance: Double,
        angle: Double
    ) {
        // Holding the lock for the whole push makes the hint and both sets come from one
        // consistent setting; enums travel as ordinals, so excluding two hands sends an int array
        // of their two ordinals, and an empty set sends an empty array.
        synchronized(lockObjExcluded) {
            runner.pushImage(
                imgData, width, height, dpi, distance, angle,
                this.sceneHint.ordinal,
                excludedHands.map { it.ordinal }.toIntArray(),
                excludedFingers.map { it.ordinal }.toIntArray()
            )
        }
    }

    private fun deactivateRunner() {
        Logger.log(javaClass, "deactivate")
        runner.deactivate()
    }


    private fun stopRunner() {
        Logger.log(javaClass, "stop")
        runner.stop()
    }

    fun activate() {
        // Each call builds a new Handler on the main looper, and the posted work runs later in
        // post order, after this method has already returned.
        Handler(Looper.getMainLooper()).post {
            activateRunner()
        }
    }

    fun deactivate() {
        Handler(Looper.getMainLooper()).post {
            deactivateRunner()
        }
    }

    fun pushImage(
        imgData: ByteArray,
        width: Int,
        height: Int,
        dpi: Double,
        distance: Double,
        angle: Double
    ) {
        // The lambda captures the imgData reference without copying it, so writes to that array
        // before the post runs reach the runner.
        Handler(Looper.getMainLooper()).post {
            pushImageToRunner(imgData, width, height, dpi, distance, angle)
        }
    }

    fun setExcludedFingersHands(excludedHands: Set<Hand>, excludeFinger: Set<Finger>) {
        // Both sets are replaced together under the lock, so a push never mixes one new set with
        // one old set.
        synchronized(lockObjExcluded) {
            this.excludedHands = excludedHands
            this.excludedFingers = excludeFinger
        }
    }

    fun setSceneHint(sceneHint: SceneHint) {
        synchronized(lockObjExcluded) {
            this.sceneHint = sceneHint
        }
    }

    fun start(activity: Activity, licensing: BcmGlobalConfig.BcmLicensing) {
        // Unlike the other public methods, this runs directly on the calling thread.
        when (licensing) {
            is BcmGlobalConfig.Trial -> {
                runner.startTrial(activity)
            }
            is BcmGlobalConfig.Online -> {
                // An empty or changed key clears the stored id and saves the new key
                if (licensing.key.isEmpty() || licensing.key != LicenseSettings.prefsDelegate.get(activity).getSavedKey()) {
                    // For example, with saved key A and new key B, the stored id is reset and B
                    // becomes the saved key.
                    LicenseSettings.prefsDelegate.get(activity).setId("")
                    LicenseSettings.prefsDelegate.get(activity).setKey(licensing.key)
                }

                // A null device id is passed to the runner as an empty string.
                val devID = DeviceIdProvider.resolveDeviceId(
                    activity,
                    LicenseSettings.prefsDelegate.get(activity).getDeviceId()
                )

                Logger.log(javaClass, "start")
                runner.startOnline(activity, devID ?: "", licensing.key)
            }
            is BcmGlobalConfig.FloatingServer -> {
                // This uses the same device id lookup as the online case but skips the key
                // bookkeeping.
                val devID = DeviceIdProvider.resolveDeviceId(
                    activity,
                    LicenseSettings.prefsDelegate.get(activity).getDeviceId()
                )
                runner.startFloatingServer(activity, devID ?: "", licensing.serverURL)
            }
            is BcmGlobalConfig.Offline -> {
                runner.startOffline(activity, licensing.key)
            }
        }
    }

    fun stop() {
        Handler(Looper.getMainLooper()).post {
            stopRunner()
        }
    }
}

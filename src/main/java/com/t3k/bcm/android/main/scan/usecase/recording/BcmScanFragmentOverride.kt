/*
 * Extends the SDK scan fragment so the scan's core events are also written to a data recorder. The
 * activity builds it through newInstance, which puts both configs into the argument bundle that
 * onCreate reads back, and onAttach binds the hosting activity as the flow delegate. Camera frames
 * reach the core only while recordingIsRunning is set; the flag is raised when the recording
 * session started in coreActivated calls back, and cleared in onResume and onPause, where the
 * session is also stopped and dropped. Each core event first runs the base handling and is then
 * forwarded to the recorder if one exists.
 */
package com.t3k.bcm.android.main.scan.usecase.recording

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import bcm.core.runner.dtos.AssignedBoundingBoxList
import bcm.core.runner.dtos.FingerImageList
import bcm.core.runner.dtos.InputImage
import bcm.core.runner.dtos.RatedBoundingBoxList
import bcm.core.runner.dtos.SourceImage

import com.t3k.bcm.android.commons.recording.DataRecordingControl
import com.t3k.bcm.android.sdk.commons.calibration.DeviceCalibrationDataMapper
import com.t3k.bcm.android.sdk.commons.camera.ICameraDelegate
import com.t3k.bcm.android.sdk.integration.calibration.dtos.BcmDeviceCalibration
import com.t3k.bcm.android.sdk.integration.scan.IBcmFlowDelegate
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmGlobalConfig
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.integration.scan.views.BcmScanFragment

open class BcmScanFragmentOverride : BcmScanFragment() {

    // data recording
    private var dataRecordingControl: DataRecordingControl? = null
    /**
     * Gates frame delivery to the core; set by the recorder's start callback and cleared by the
     * lifecycle methods below.
     */
    private var recordingIsRunning = false

    // parent flow delegate
    internal lateinit var ownFlowDelegate : IBcmFlowDelegate

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate; changing one side breaks the other's
         * lookup.
         */
        private const val GLOBAL_CONFIG = "globalConfig"
        private const val SCAN_CONFIG = "scanConfig"

        /**
         * Returns an instance of BcmScanFragmentOverride.
         *
         * @param globalConfig
         * @param scanConfig
         * @return BcmScanFragmentOverride
         */
        fun newInstance(globalConfig: BcmGlobalConfig, scanConfig: BcmScanConfig): BcmScanFragmentOverride {
            // The configs are stored as Serializable arguments, which the fragment keeps across
            // recreation, so onCreate can read them back each time.
            val args = Bundle().apply {
                putSerializable(GLOBAL_CONFIG, globalConfig)
                putSerializable(SCAN_CONFIG, scanConfig)
            }
            val fragment = BcmScanFragmentOverride()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * [BcmScanFragment]
     */
    override fun cameraDelegate(): ICameraDelegate {
        return object : ICameraDelegate {
            override fun cameraFrameCallback(
                data: ByteArray,
                width: Int,
                height: Int,
                dpi: Double,
                distance: Double,
                angle: Double
            ) {
                // Frames that arrive before the recording has started, or after onPause, are
                // dropped instead of reaching the core.
                if (recordingIsRunning) {
                    core.pushImage(data, width, height, dpi, distance, angle)
                }
            }

            override fun cameraProblemCallback(errorMessage: String) {
                // Shows the message, then reports it as UNKNOWN to the host; for
                // BcmScanActivityOverride that opens an error dialog which closes the activity.
                activity?.runOnUiThread {
                    showToast(errorMessage)
                    ownFlowDelegate.bcmUnrecoverableError(IBcmFlowDelegate.BcmScanError.UNKNOWN, errorMessage)
                }
            }

            override fun cameraStartedCallback(
                deviceCalibration: BcmDeviceCalibration,
                frameWidth: Int,
                frameHeight: Int
            ) {
                // The delegate gets the frame size first, then the tracking overlay is sized to
                // the same frame and the capture status starts from the current finger sets.
                activity?.runOnUiThread {
                    ownFlowDelegate.bcmCameraIsReady(deviceCalibration, frameWidth, frameHeight)

                    addTrackingOverlayView(frameWidth, frameHeight)
                    startInitTopLogoAnimation()
                    captureStatus.init(selectedFingers, excludedFingers)
                }
            }
        }
    }

    /**
     * [BcmScanFragment]
     */
    override fun coreActivated() {
        // Runs on the UI thread and only while a context exists; an existing recorder is reused,
        // otherwise a new one is made, as happens after onPause has cleared it.
        activity?.runOnUiThread {
            context?.let {
                if (dataRecordingControl == null) {
                    dataRecordingControl = DataRecordingControl()
                }
                // Pre-calibration data comes from the scan config's camera frame resolution, focus
                // lens factor and dpi; the trailing lambda sets the flag that lets frames through
                // to the core.
                dataRecordingControl?.start(
                        it,
                        deviceCalibrationData = DeviceCalibrationDataMapper.getDevicePreCalibrationData(
                                scanConfig.cameraConfig().frameResolution(),
                                scanConfig.cameraConfig().focusLensPositionFactor(),
                                scanConfig.cameraConfig().dpi()
                        ),
                        runOnBackgroundThread = false
                ) {
                    recordingIsRunning = true
                }
            }
        }
    }

    /**
     * [BcmScanFragment]
     */
    override fun coreBoundingBoxesAssigned(assignedBoundingBoxList: AssignedBoundingBoxList) {
        // Base handling runs first; the recorder copy is skipped while no recorder exists, for
        // example before activation or after onPause.
        super.coreBoundingBoxesAssigned(assignedBoundingBoxList)
        dataRecordingControl?.boundingBoxesAssigned(assignedBoundingBoxList)
    }

    /**
     * [BcmScanFragment]
     */
    override fun coreBoundingBoxesFound(ratedBoundingBoxList: RatedBoundingBoxList) {
        super.coreBoundingBoxesFound(ratedBoundingBoxList)
        dataRecordingControl?.boundingBoxesFound(ratedBoundingBoxList)
    }

    /**
     * [BcmScanFragment]
     */
    override fun coreFingerImagesCached(fingerImageList: FingerImageList) {
        super.coreFingerImagesCached(fingerImageList)
        dataRecordingControl?.fingerImagesCached(fingerImageList)
    }

    /**
     * [BcmScanFragment]
     */
    override fun coreFingerImagesExtracted(fingerImageList: FingerImageList) {
        super.coreFingerImagesExtracted(fingerImageList)
        dataRecordingControl?.fingerImagesExtracted(fingerImageList)
    }

    /**
     * [BcmScanFragment]
     */
    override fun coreFingerImagesResult(fingerImageList: FingerImageList) {
        super.coreFingerImagesResult(fingerImageList)
        dataRecordingControl?.fingerImagesResult(fingerImageList)
    }

    /**
     * [BcmScanFragment]
     */
    override fun coreImagePrepared(sourceImage: SourceImage) {
        super.coreImagePrepared(sourceImage)
        dataRecordingControl?.imagePrepared(sourceImage)
    }

    /**
     * [BcmScanFragment]
     */
    override fun coreImageReceived(inputImage: InputImage) {
        super.coreImageReceived(inputImage)
        dataRecordingControl?.imageReceived(inputImage)
    }

    /**
     * Called when the fragment has been attached to the activity.
     *
     * @param context to attach
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Binds the host as delegate; a host that does not implement IBcmFlowDelegate fails
            // here with a message naming it, before the camera callbacks can touch the lateinit
            // field.
            ownFlowDelegate = activity as IBcmFlowDelegate
        } catch (castException: ClassCastException) {
            throw ClassCastException("$activity must implement IBcmFlowDelegate")
        }
    }

    /**
     * Called after the fragment has been generated.
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the arguments set by newInstance; without them the cast of a missing value fails.
        globalConfig = arguments?.getSerializable(GLOBAL_CONFIG) as BcmGlobalConfig
        scanConfig = arguments?.getSerializable(SCAN_CONFIG) as BcmScanConfig
    }

    /**
     * Called to create the view hierarchy associated with the fragment.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Called when the fragment is no longer resumed.
     */
    override fun onPause() {
        super.onPause()
        // The flag is cleared before stopping so no more frames are pushed, and the recorder is
        // dropped so the next coreActivated creates a fresh one.
        recordingIsRunning = false

        // close data recording
        dataRecordingControl?.stop()
        dataRecordingControl = null
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     */
    override fun onResume() {
        super.onResume()
        // Resuming does not restart recording on its own; frames stay blocked until a recorder
        // start callback sets the flag again.
        recordingIsRunning = false
    }

    /**
     * Called when the fragment is visible to the user.
     */
    override fun onStart() {
        super.onStart()
    }
}

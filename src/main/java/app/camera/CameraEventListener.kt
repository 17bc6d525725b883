package app.camera

import app.camera2.Camera2MeteringController

/**
 * The lock token the camera engine keeps for the controller that created it.
 */
class CameraEventListener(val controller: CameraController) : Camera2MeteringController.CameraLock

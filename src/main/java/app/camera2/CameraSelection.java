/*
 * Finds the first camera whose lens faces the configured way and narrows it to the
 * longest-focal-length physical camera of a logical multi-camera. It then rates that camera FULL
 * or LIMITED for scanning. Both selectCamera methods share find: the one in CameraFinder throws
 * when nothing matches, while the outer one returns a SelectedCamera with null IDs rated
 * INCOMPATIBLE. The rating comes from the physical camera's characteristics when one was picked,
 * otherwise from the logical camera's.
 */
package app.camera2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import com.t3k.bcm.android.sdk.integration.BcmCompatibility;
import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig;

/**
 * Picks the camera that faces the way the config asks and rates how well it can scan: FULL with
 * manual focus, a torch and a YUV size of the asked resolution; LIMITED otherwise.
 */
public class CameraSelection {

    public static class SelectedCamera {
        private final String cameraId;
        private final String physicalCameraId;
        private final BcmCompatibility.CompatibilityLevel compatibilityLevel;

        SelectedCamera(String cameraId, String physicalCameraId, BcmCompatibility.CompatibilityLevel compatibilityLevel) {
            this.cameraId = cameraId;
            this.physicalCameraId = physicalCameraId;
            this.compatibilityLevel = compatibilityLevel;
        }

        public String getCameraId() {
            return cameraId;
        }

        /** The physical camera behind a logical multi-camera, or null. */
        public String getPhysicalCameraId() {
            return physicalCameraId;
        }

        public BcmCompatibility.CompatibilityLevel compatibilityLevel() {
            return compatibilityLevel;
        }

        @Override
        public String toString() {
            // Prints the logical ID, then a slash and the physical ID only when one exists, for
            // example SelectedCamera{0/2, FULL}.
            return "SelectedCamera{" + cameraId + (physicalCameraId != null ? "/" + physicalCameraId : "") + ", " + compatibilityLevel + "}";
        }
    }

    public static class CameraFinder {

        /** Throws when no camera faces the asked way. */
        public static SelectedCamera selectCamera(CameraManager cameraManager, BcmCameraConfig cameraConfig) throws CameraAccessException {
            SelectedCamera camera = find(cameraManager, cameraConfig);
            if (camera == null) {
                throw new CameraAccessException(CameraAccessException.CAMERA_ERROR, "No camera faces " + cameraConfig.facing());
            }
            return camera;
        }

        private static SelectedCamera find(CameraManager cameraManager, BcmCameraConfig cameraConfig) throws CameraAccessException {
            // Any facing other than FRONT maps to the back lens.
            int facing = cameraConfig.facing() == BcmCameraConfig.CameraFacing.FRONT
                    ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            // The search stops at the first matching ID in the order the manager lists them, so a
            // later camera facing the same way is never considered. A camera with no LENS_FACING
            // value is skipped.
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == facing) {
                    String physicalId = telePhysicalCamera(cameraManager, characteristics);
                    CameraCharacteristics used = physicalId != null ? cameraManager.getCameraCharacteristics(physicalId) : characteristics;
                    return new SelectedCamera(id, physicalId, rate(used, cameraConfig));
                }
            }
            return null;
        }

        /** Of a logical multi-camera's physical cameras, the one with the longest focal length. */
        private static String telePhysicalCamera(CameraManager cameraManager, CameraCharacteristics logical) throws CameraAccessException {
            // Physical camera IDs cannot be queried below API 28, so no physical camera is picked
            // there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null;
            String best = null;
            float bestFocalLength = 0;
            // A camera that is not a logical multi-camera gives an empty set here, so the method
            // returns null.
            for (String physicalId : logical.getPhysicalCameraIds()) {
                float[] focalLengths = cameraManager.getCameraCharacteristics(physicalId)
                        .get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                // Only the first listed focal length of each camera is compared, and only a
                // strictly greater value wins. With 4.2, 6.0 and 6.0, the first 6.0 camera is
                // kept. Cameras reporting no focal length, or 0, are never chosen.
                if (focalLengths != null && focalLengths.length > 0 && focalLengths[0] > bestFocalLength) {
                    best = physicalId;
                    bestFocalLength = focalLengths[0];
                }
            }
            return best;
        }

        private static BcmCompatibility.CompatibilityLevel rate(CameraCharacteristics characteristics, BcmCameraConfig cameraConfig) {
            Float minFocus = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
            Boolean torch = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            StreamConfigurationMap streams = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // This is the shorter side a YUV output size must reach: 2160 for _4K, 1440 for WQ_HD,
            // and 1080 for any other resolution.
            int wanted = cameraConfig.frameResolution() == BcmCameraConfig.FrameResolution._4K ? 2160
                    : cameraConfig.frameResolution() == BcmCameraConfig.FrameResolution.WQ_HD ? 1440 : 1080;
            boolean size = false;
            Size[] sizes = streams != null ? streams.getOutputSizes(ImageFormat.YUV_420_888) : null;
            if (sizes != null) {
                // One qualifying size is enough. Comparing the shorter side ignores orientation:
                // for 1080, both 1920x1080 and 1080x1920 pass, while for 1440 neither does.
                for (Size s : sizes) size |= Math.min(s.getWidth(), s.getHeight()) >= wanted;
            }
            // A minimum focus distance of 0 marks a fixed-focus lens, so it fails like a missing
            // value. A null torch flag counts as no torch. Any failed test gives LIMITED.
            boolean full = minFocus != null && minFocus > 0 && Boolean.TRUE.equals(torch) && size;
            return full ? BcmCompatibility.CompatibilityLevel.FULL : BcmCompatibility.CompatibilityLevel.LIMITED;
        }
    }

    /** Whether the cameras can be asked at all. */
    public static boolean isSupported(Context context, BcmCameraConfig cameraConfig) {
        return context.getSystemService(Context.CAMERA_SERVICE) != null;
    }

    /** INCOMPATIBLE when no camera faces the asked way. */
    public static SelectedCamera selectCamera(CameraManager cameraManager, BcmCameraConfig cameraConfig) throws CameraAccessException {
        SelectedCamera camera = CameraFinder.find(cameraManager, cameraConfig);
        // With no facing match this returns null IDs rather than throwing, so callers must check
        // the level before using getCameraId.
        return camera != null ? camera : new SelectedCamera(null, null, BcmCompatibility.CompatibilityLevel.INCOMPATIBLE);
    }
}

package display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.Surface;
import android.view.WindowManager;

/**
 * The display's size and rotation, and the matrix that maps a camera frame onto the screen.
 */
public class DisplayUtils {

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float screenWidth(Context context) {
        return context == null ? 0f : getScreenWidth(context);
    }

    public static float screenHeight(Context context) {
        return context == null ? 0f : getScreenHeight(context);
    }

    public static int getDisplayHeight(Context context) {
        return (int) getScreenHeight(context);
    }

    /** The display's rotation from its natural orientation, in degrees: 0, 90, 180 or 270. */
    public static int getRotationDegrees(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public static int getRotation(Context context) {
        return getRotationDegrees(context);
    }

    /** The clockwise angle, in degrees, by which the back camera's sensor is turned: 90 unless it says otherwise. */
    public static int getSensorOrientation(Activity activity) {
        CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK && orientation != null) {
                    return orientation;
                }
            }
        } catch (CameraAccessException e) {
            return 90;
        }
        return 90;
    }

    /**
     * Maps a source of srcWidth x srcHeight, turned by rotation degrees about its centre, onto a
     * destination of dstWidth x dstHeight: scaled to fill it, or to fit inside it with its aspect
     * kept when maintainAspectRatio is set.
     */
    public static Matrix createScreenMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int rotation,
                                            boolean maintainAspectRatio) {
        Matrix matrix = new Matrix();
        matrix.postTranslate(-srcWidth / 2f, -srcHeight / 2f);
        matrix.postRotate(rotation);
        boolean transpose = (Math.abs(rotation) + 90) % 180 == 0;
        int rotatedWidth = transpose ? srcHeight : srcWidth;
        int rotatedHeight = transpose ? srcWidth : srcHeight;
        float scaleX = dstWidth / (float) rotatedWidth;
        float scaleY = dstHeight / (float) rotatedHeight;
        if (maintainAspectRatio) {
            scaleX = scaleY = Math.min(scaleX, scaleY);
        }
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate(dstWidth / 2f, dstHeight / 2f);
        return matrix;
    }
}

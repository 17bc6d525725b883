/*
 * Sizes a TextureView so the camera stream covers the screen at the stream's aspect ratio,
 * enlarged by the configured software zoom factor. setSurfaceViewSize computes the size into
 * viewWidth and viewHeight and sets layout params. centerPreview then shifts the view back by half
 * the overflow on each axis where it is larger than the screen.
 */
package app.camera2;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.t3k.bcm.android.sdk.integration.configs.BcmCameraConfig;

import logging.Logger;
import display.DisplayUtils;

public class CameraPreviewView extends TextureView {

    private Context context;
    private BcmCameraConfig cameraConfig;

    float viewWidth =0;
    float viewHeight =0;


    public CameraPreviewView(Context context, BcmCameraConfig cameraConfig) {
        super(context);
        this.context = context;
        this.cameraConfig = cameraConfig;
    }

    private void centerPreview() {

        // Only negative offsets are applied, so along an axis where the view is smaller than the
        // screen it keeps its existing translation.
        float offsetY = (DisplayUtils.getScreenHeight(context)-viewHeight)/2;
        if(offsetY < 0)
            setTranslationY(offsetY);

        float offsetX = (DisplayUtils.getScreenWidth(context)-viewWidth)/2;
        if(offsetX < 0)
            setTranslationX(offsetX);

        requestLayout();
    }

    /**
     * Example: rotation 0, a 1920x1080 stream, zoom 1, and a 1080x2400 screen giving screenRatio
     * 0.45. videoRatio is 1080/1920 = 0.5625, which is not below 0.45, so the height becomes 2400
     * and the width 1350, and centerPreview shifts x by -135.
     */
    public void setSurfaceViewSize(int videoWidth, int videoHeight) {
        Logger.logger.debug("Camera2API: setSurfaceViewSize");

        int rotation = DisplayUtils.getRotationDegrees(context);

        float videoRatio;
        // Sideways, at 90 or 270 degrees, the ratio is width/height; otherwise it is height/width.
        if (rotation == 90 || rotation == 270) {
            videoRatio = (float) videoWidth / videoHeight;
        } else {
            videoRatio = (float) videoHeight / videoWidth;
        }

        float screenRatio = DisplayUtils.getScreenWidth(context) / DisplayUtils.getScreenHeight(context);

        float ratio = cameraConfig.softwareZoomFactor();


        if (videoRatio >= screenRatio) {
            viewHeight = DisplayUtils.getScreenHeight(context) * ratio;
            viewWidth = viewHeight * videoRatio;
        } else {
            viewWidth = DisplayUtils.getScreenWidth(context) * ratio;
            viewHeight = viewWidth / videoRatio;
        }
        setLayoutParams(new FrameLayout.LayoutParams((int) viewWidth, (int) viewHeight));
        centerPreview();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.logger.debug("Camera2API: onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

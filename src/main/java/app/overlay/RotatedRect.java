package app.overlay;

import android.graphics.RectF;

/**
 * A box on screen and the angle, in degrees, that it is turned by.
 */
public class RotatedRect {

    private final RectF rect;
    private final Double angle;

    public RotatedRect(RectF rect, double angle) {
        this.rect = rect;
        this.angle = angle;
    }

    public RectF getRect() {
        return rect;
    }

    public Double getAngle() {
        return angle;
    }

    @Override
    public String toString() {
        return "RotatedRect{" + rect + ", angle=" + angle + "}";
    }
}

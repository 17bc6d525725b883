package bcm.core.runner.dtos;

/**
 * A rotated box in frame pixels: its centre, size, and angle in degrees.
 */
public class Rectangle {

    public double centerX;
    public double centerY;
    public double width;
    public double height;
    public double angle;

    public Rectangle(double centerX, double centerY, double width, double height, double angle) {

        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
        this.angle = angle;
    }
}

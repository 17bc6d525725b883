package bcm.core.calibration.dtos;

/**
 * Holds one corner point as a pair of double coordinates.
 */
public class NormalizedVertex {

    public double x;
    public double y;

    public NormalizedVertex(double x, double y) {

        this.x = x;
        this.y = y;
    }
}

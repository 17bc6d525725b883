package bcm.core.runner.dtos;

/**
 * The score is stored as given; no range is enforced here.
 */
public class RatedBoundingBox {

    public Rectangle rectangle;
    public double score;

    public RatedBoundingBox(Rectangle rectangle, double score) {

        this.rectangle = rectangle;
        this.score = score;
    }
}

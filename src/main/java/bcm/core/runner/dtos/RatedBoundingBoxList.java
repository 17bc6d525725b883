package bcm.core.runner.dtos;

/**
 * Holds the array reference as passed; coreBoundingBoxesFound receives this type.
 */
public class RatedBoundingBoxList {

    public RatedBoundingBox[] ratedBoundingBoxes;

    public RatedBoundingBoxList(RatedBoundingBox[] ratedBoundingBoxes) {

        this.ratedBoundingBoxes = ratedBoundingBoxes;
    }
}

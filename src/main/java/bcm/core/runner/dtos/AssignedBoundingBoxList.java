package bcm.core.runner.dtos;

/**
 * Array wrapper delivered through IEmitter.coreBoundingBoxesAssigned.
 */
public class AssignedBoundingBoxList {

    public AssignedBoundingBox[] assignedBoundingBoxes;

    public AssignedBoundingBoxList(AssignedBoundingBox[] assignedBoundingBoxes) {

        this.assignedBoundingBoxes = assignedBoundingBoxes;
    }

}

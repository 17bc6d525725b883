package bcm.core.runner.dtos;

import java.util.HashSet;
import java.util.Set;

/**
 * A bounding box tied to a hand and finger, built from native int codes.
 */
public class AssignedBoundingBox {

    public Rectangle rectangle;
    public Hand hand;
    public Finger finger;
    public BoundingBoxWeakness[] weaknesses;

    public AssignedBoundingBox(Rectangle rectangle, int hand, int finger, int[] weaknesses) {

        this.rectangle = rectangle;
        // Hand and finger codes are enum ordinals: hand 1 is RIGHT and finger 4 is PINKY, and
        // out-of-range codes throw ArrayIndexOutOfBoundsException.
        this.hand = Hand.values()[hand];
        this.finger = Finger.values()[finger];

        // The set drops repeated codes, so [0, 0] yields one BAD_ASPECT_RATIO; a null array would
        // throw NullPointerException in the loop.
        Set<BoundingBoxWeakness> weaknessSet = new HashSet<BoundingBoxWeakness>();

        for (int weaknessIndex : weaknesses) {

            BoundingBoxWeakness weakness = BoundingBoxWeakness.values()[weaknessIndex];

            weaknessSet.add(weakness);
        }

        this.weaknesses = new BoundingBoxWeakness[weaknessSet.size()];

        // HashSet iteration order is unspecified, so the array order need not follow the input
        // order.
        weaknessSet.toArray(this.weaknesses);
    }
}

package bcm.core.runner.dtos;

import java.util.HashSet;
import java.util.Set;

/**
 * A received frame with capture values and the hands and fingers to leave out, turned from native
 * ordinals into enums.
 */
public class InputImage {

    public ImageBuffer imageBuffer;
    public double dpi;
    public double distance;
    public double angle;
    public int sceneHint;
    public Hand[] excludedHands;
    public Finger[] excludedFingers;

    public InputImage(ImageBuffer imageBuffer, double dpi, double distance, double angle, int sceneHint, int[] excludedHands, int[] excludedFingers) {

        this.imageBuffer = imageBuffer;
        this.dpi = dpi;
        this.distance = distance;
        this.angle = angle;
        // sceneHint stays a raw int here and is not mapped to SceneHint.
        this.sceneHint = sceneHint;

        // Duplicates collapse: excludedHands [1, 1] becomes the single RIGHT. Out-of-range codes
        // throw, and a null array throws NullPointerException.
        Set<Hand> handSet = new HashSet<Hand>();

        for (int handIndex : excludedHands) {

            Hand hand = Hand.values()[handIndex];

            handSet.add(hand);
        }

        this.excludedHands = new Hand[handSet.size()];

        // Order follows HashSet iteration, not input order.
        handSet.toArray(this.excludedHands);

        // Same conversion for fingers: [4, 0, 4] gives two entries, PINKY and THUMB, in
        // unspecified order.
        Set<Finger> fingerSet = new HashSet<Finger>();

        for (int fingerIndex : excludedFingers) {

            Finger finger = Finger.values()[fingerIndex];

            fingerSet.add(finger);
        }

        this.excludedFingers = new Finger[fingerSet.size()];

        fingerSet.toArray(this.excludedFingers);
    }
}

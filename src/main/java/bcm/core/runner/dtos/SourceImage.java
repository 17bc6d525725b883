package bcm.core.runner.dtos;

import java.util.HashSet;
import java.util.Set;

/**
 * A prepared frame with its original input size, angle, scale and the hands and fingers to
 * include, built from native ordinal arrays.
 */
public class SourceImage {

    public ImageBuffer imageBuffer;
    public double dpi;
    public double distance;
    /**
     * Width and height of the original input, kept apart from imageBuffer's own dimensions, which
     * may differ.
     */
    public long inputWidth;
    public long inputHeight;
    public double angle;
    public double scale;
    public int sceneHint;
    public Hand[] includedHands;
    public Finger[] includedFingers;

    public SourceImage(ImageBuffer imageBuffer, double dpi, double distance, long inputWidth, long inputHeight, double angle, double scale, int sceneHint, int[] includedHands, int[] includedFingers) {

        this.imageBuffer = imageBuffer;
        this.dpi = dpi;
        this.distance = distance;
        this.inputWidth = inputWidth;
        this.inputHeight = inputHeight;
        this.angle = angle;
        this.scale = scale;
        // Kept as a raw int, not mapped to SceneHint.
        this.sceneHint = sceneHint;

        // Repeated hand codes collapse, so [0, 2, 0] gives LEFT and UNKNOWN. An out-of-range code
        // throws ArrayIndexOutOfBoundsException, and null throws NullPointerException.
        Set<Hand> handSet = new HashSet<Hand>();

        for (int handIndex : includedHands) {

            Hand hand = Hand.values()[handIndex];

            handSet.add(hand);
        }

        this.includedHands = new Hand[handSet.size()];

        // Array order comes from HashSet iteration and is unspecified.
        handSet.toArray(this.includedHands);

        // Fingers go through the same dedupe and ordinal lookup: [1, 1, 2] gives INDEX and MIDDLE.
        Set<Finger> fingerSet = new HashSet<Finger>();

        for (int fingerIndex : includedFingers) {

            Finger finger = Finger.values()[fingerIndex];

            fingerSet.add(finger);
        }

        this.includedFingers = new Finger[fingerSet.size()];

        fingerSet.toArray(this.includedFingers);
    }
}

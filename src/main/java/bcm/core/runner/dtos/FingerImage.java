package bcm.core.runner.dtos;

/**
 * One extracted finger image with its capture data, where hand and finger arrive as ordinals.
 */
public class FingerImage {

    public ImageBuffer imageBuffer;
    public double dpi;
    public double distance;
    public Hand hand;
    public Finger finger;
    public double score;
    public double brightness;

    public FingerImage(ImageBuffer imageBuffer, double dpi, double distance, int hand, int finger, double score, double brightness) {

        this.imageBuffer = imageBuffer;
        this.dpi = dpi;
        this.distance = distance;
        // Ordinal lookup: hand 0 is LEFT and finger 0 is THUMB, and codes outside the enum ranges
        // throw.
        this.hand = Hand.values()[hand];
        this.finger = Finger.values()[finger];
        this.score = score;
        this.brightness = brightness;
    }
}

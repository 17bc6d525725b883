package bcm.core.runner.dtos;

/**
 * Array wrapper around Finger values.
 */
public class FingerList {

    public Finger[] fingers;

    public FingerList(Finger[] fingers) {

        this.fingers = fingers;
    }
}

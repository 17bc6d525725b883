package bcm.core.runner.dtos;

/**
 * Array wrapper around Hand values.
 */
public class HandList {

    public Hand[] hands;

    public HandList(Hand[] hands) {

        this.hands = hands;
    }
}

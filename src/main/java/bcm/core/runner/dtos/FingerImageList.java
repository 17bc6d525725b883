package bcm.core.runner.dtos;

/**
 * Array wrapper passed to the three finger-image emitter callbacks.
 */
public class FingerImageList {

    public FingerImage[] fingerImages;

    public FingerImageList(FingerImage[] fingerImages) {

        this.fingerImages = fingerImages;
    }
}

package bcm.core.finalize.dtos;

/**
 * Algorithm choice passed through to ImageFinalizer.finalize.
 */
public enum ImageFinalizerAlgorithm {

    STANDARD, NFIQ2;
}

package bcm.core.enhance.dtos;

/**
 * Algorithm choice passed through to ImageEnhancer.enhance.
 */
@Deprecated
public enum ImageEnhancerAlgorithm {

    DEFAULT, VISUAL;
}

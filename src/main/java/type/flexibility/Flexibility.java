package type.flexibility;

/**
 * Three flexibility kinds: inflexible, flexible upper bound, flexible lower bound.
 */
public enum Flexibility {
    INFLEXIBLE, FLEXIBLE_UPPER_BOUND, FLEXIBLE_LOWER_BOUND;
}

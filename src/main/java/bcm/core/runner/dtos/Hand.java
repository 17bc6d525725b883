package bcm.core.runner.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Ordinals 0..2 are the hand codes; JsonProperty gives the Jackson names.
 */
public enum Hand {

    @JsonProperty("left")
    LEFT,

    @JsonProperty("right")
    RIGHT,

    @JsonProperty("unknown")
    UNKNOWN;
}

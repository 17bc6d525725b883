package bcm.core.runner.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Ordinals 0..4 are the finger codes; JsonProperty gives the Jackson names.
 */
public enum Finger {

    @JsonProperty("thumb")
    THUMB,

    @JsonProperty("index")
    INDEX,

    @JsonProperty("middle")
    MIDDLE,

    @JsonProperty("ring")
    RING,

    @JsonProperty("pinky")
    PINKY;
}

package bcm.core.runner.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JsonProperty gives the Jackson names; the image DTOs keep sceneHint as an int and never convert
 * it to this type.
 */
public enum SceneHint {

    @JsonProperty("auto")
    AUTO,

    @JsonProperty("left")
    LEFT,

    @JsonProperty("right")
    RIGHT,

    @JsonProperty("thumbs")
    THUMBS;
}

package bcm.core.runner.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JsonProperty sets the JSON name used by Jackson.
 */
public enum BoundingBoxWeakness {

    @JsonProperty("bad_aspect_ratio")
    BAD_ASPECT_RATIO;
}

/*
 * Wrapper that reads or writes one ExtendedPersonalAreaRequest under the "request" key and skips
 * unknown fields.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtendedPersonalAreaResultRequest {
    @JsonProperty("request")
    public ExtendedPersonalAreaRequest request;
}

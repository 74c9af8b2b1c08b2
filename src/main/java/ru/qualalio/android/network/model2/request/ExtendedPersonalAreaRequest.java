/*
 * Holds a UID, a code, a structured status and counterparts under explicit JSON keys, and is
 * nested inside ExtendedPersonalAreaResultRequest.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

import ru.qualalio.android.network.model2.response.CounterPart;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtendedPersonalAreaRequest {
    @JsonProperty("UID")
    public String UID;
    @JsonProperty("code")
    public String code;
    /**
     * Status here is an object, not the plain string that ExtendedPersonalAreaParams uses.
     */
    @JsonProperty("status")
    public ExtendedPersonalAreaStatus status;
    @JsonProperty("counterparts")
    public List<CounterPart> counterparts;
}

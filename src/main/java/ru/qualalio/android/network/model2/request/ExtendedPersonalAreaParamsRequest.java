/*
 * Envelope that places one ExtendedPersonalAreaParams under the JSON key "request", a name Jackson
 * takes from the Lombok getter getRequest.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtendedPersonalAreaParamsRequest {
    private ExtendedPersonalAreaParams request;

    public ExtendedPersonalAreaParamsRequest(ExtendedPersonalAreaParams request) {
        this.request = request;
    }
}

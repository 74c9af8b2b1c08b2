/*
 * Pairs a confirmation type with a return URL, serialized under the keys type and return_url, and
 * ignores unknown keys on reading.
 */
package ru.qualalio.android.network.model2.request.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfirmationData {

    @JsonProperty("type")
    public String type;

    @JsonProperty("return_url")
    public String returnUrl;

    public ConfirmationData(String type, String returnUrl) {
        this.type = type;
        this.returnUrl = returnUrl;
    }
}

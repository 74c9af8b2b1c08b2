/*
 * Carries one identifier under the exact JSON key "UID". Its only constructor requires that
 * identifier, so Lombok adds no no-argument constructor.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeletePaymentMethodRequest {
    @JsonProperty("UID")
    public String UID;

    public DeletePaymentMethodRequest(String UID) {
        this.UID = UID;
    }
}

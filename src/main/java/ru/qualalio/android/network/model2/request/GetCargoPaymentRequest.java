/*
 * Request body that pairs a cargoIndex with a paymentUID, both strings under JSON keys of the same
 * names.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCargoPaymentRequest {
    @JsonProperty("cargoIndex")
    public String cargoIndex;
    @JsonProperty("paymentUID")
    public String paymentUID;

    /**
     * Sole constructor; it stores both values as passed, without checks.
     */
    public GetCargoPaymentRequest(String cargoIndex, String paymentUID) {
        this.cargoIndex = cargoIndex;
        this.paymentUID = paymentUID;
    }
}

/*
 * Jackson request body for charging a previously saved payment method. It carries an amount, the
 * saved method's ID and a description, and the single constructor sets all three.
 */
package ru.qualalio.android.network.model2.request.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SavedPaymentRequest {
    @JsonProperty("amount")
    public Amount amount;
    /**
     * Written under the JSON key payment_method_id, so the Java name savedID never appears in the
     * payload.
     */
    @JsonProperty("payment_method_id")
    public String savedID;
    @JsonProperty("description")
    public String description;

    public SavedPaymentRequest(Amount amount, String savedID, String description) {
        this.amount = amount;
        this.savedID = savedID;
        this.description = description;
    }
}

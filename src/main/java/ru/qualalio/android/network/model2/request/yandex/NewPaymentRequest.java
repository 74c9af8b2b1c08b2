/*
 * Assembles a new payment request from an Amount, PaymentData, ConfirmationData, a description and
 * a save flag, with each nested object under its own snake_case JSON key.
 */
package ru.qualalio.android.network.model2.request.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewPaymentRequest {

    @JsonProperty("amount")
    public Amount amount;

    @JsonProperty("payment_method_data")
    public PaymentData paymentData;

    @JsonProperty("confirmation")
    public ConfirmationData confirmation;

    @JsonProperty("description")
    public String description;

    /**
     * Being a primitive boolean, it is always written and stays false when the no-arg constructor
     * is used.
     */
    @JsonProperty("save_payment_method")
    public boolean save;

    public NewPaymentRequest(Amount amount, PaymentData paymentData, ConfirmationData confirmation, String description, boolean save) {
        this.amount = amount;
        this.paymentData = paymentData;
        this.confirmation = confirmation;
        this.description = description;
        this.save = save;
    }
}

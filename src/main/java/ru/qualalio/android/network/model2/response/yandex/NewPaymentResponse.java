/*
 * Maps a payment creation response from JSON onto public fields. Lombok @Data generates accessors,
 * equals, hashCode and toString. Unknown keys are ignored when reading, and null fields are left
 * out when writing.
 */
package ru.qualalio.android.network.model2.response.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import ru.qualalio.android.network.model2.request.yandex.Amount;
import ru.qualalio.android.network.model2.request.yandex.ConfirmationData;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class NewPaymentResponse {

    @JsonProperty("amount")
    public Amount amount;

    @JsonProperty("confirmation")
    public ConfirmationData confirmation;

    @JsonProperty("description")
    public String description;

    @JsonProperty("id")
    public String id;

    @JsonProperty("status")
    public String status;

    /**
     * Primitive flags such as paid, refundable and test stay false when their key is absent, and
     * NON_NULL never drops them.
     */
    @JsonProperty("paid")
    public boolean paid;

    /**
     * The timestamp and the metadata are kept as raw strings and are not parsed here.
     */
    @JsonProperty("created_at")
    public String createdAt;

    @JsonProperty("metadata")
    public String metadata;

    @JsonProperty("payment_method")
    public PaymentMethod paymentMethod;

    @JsonProperty("recipient")
    public Recipient recipient;

    @JsonProperty("refundable")
    public boolean refundable;

    @JsonProperty("requestor")
    public Requestor requestor;

    @JsonProperty("test")
    public boolean isTest;

}

/*
 * Jackson request body that pairs a payment type string with card data. Lombok @Data adds
 * accessors, equals, hashCode and toString, and the constructor sets both fields.
 */
package ru.qualalio.android.network.model2.request.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentData {
    @JsonProperty("type")
    public String type;
    @JsonProperty("card")
    public CardData card;

    public PaymentData(String type, CardData card) {
        this.type = type;
        this.card = card;
    }
}

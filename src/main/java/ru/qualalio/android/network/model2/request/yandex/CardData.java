/*
 * Holds bank card details as five strings under the keys cardholder, csc, expiry_month,
 * expiry_year and number. The expiry fields map to snake_case keys, and unknown keys are ignored
 * on reading.
 */
package ru.qualalio.android.network.model2.request.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardData {

    @JsonProperty("cardholder")
    public String cardholder;

    @JsonProperty("csc")
    public String csc;

    @JsonProperty("expiry_month")
    public String expiryMonth;

    @JsonProperty("expiry_year")
    public String expiryYear;

    @JsonProperty("number")
    public String number;

    public CardData(String cardholder, String csc, String expiryMonth, String expiryYear, String number) {
        this.cardholder = cardholder;
        this.csc = csc;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.number = number;
    }
}

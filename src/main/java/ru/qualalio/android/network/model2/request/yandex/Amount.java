/*
 * Holds a payment amount and its currency as two strings under the keys value and currency, and
 * ignores unknown keys on reading.
 */
package ru.qualalio.android.network.model2.request.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Amount {

    @JsonProperty("value")
    public String value;

    @JsonProperty("currency")
    public String currency;

    public Amount(String value, String currency) {
        this.value = value;
        this.currency = currency;
    }
}

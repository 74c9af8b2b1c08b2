/*
 * Holds the account and gateway identifiers from a payment's recipient entry, read from JSON with
 * other keys ignored.
 */
package ru.qualalio.android.network.model2.response.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Recipient {

    @JsonProperty("account_id")
    public String accountID;

    @JsonProperty("gateway_id")
    public String gatewayID;

}

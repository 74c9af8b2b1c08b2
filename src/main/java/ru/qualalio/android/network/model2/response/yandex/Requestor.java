/*
 * Holds the type and account identifier from a payment's requestor entry, read from JSON with
 * other keys ignored.
 */
package ru.qualalio.android.network.model2.response.yandex;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Requestor {

    @JsonProperty("type")
    public String type;

    @JsonProperty("account_id")
    public String accountID;

}

/*
 * Jackson model of the account part of an authentication reply: an ID, a login, a SHA-256 password
 * string and the available authentication methods. Unknown keys are ignored.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CISAuthResponseCisObj {

    @JsonProperty("Uid")
    public String uid;

    @JsonProperty("login")
    public String login;

    @JsonProperty("passwordSHA256")
    public String passwordSHA256;

    /**
     * An array read from the JSON key exactly as spelled here. It stays null when the key is
     * absent.
     */
    @JsonProperty("authentificationMethods")
    public CISAuthentificationMethodObj[] authentificationMethods;

}

/*
 * Jackson model of the token part of an authentication reply: an access token, its type and its
 * lifetime.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CISAuthResponseTokenObj {

    @JsonProperty("access_token")
    public String accessToken;

    @JsonProperty("token_type")
    public String tokenType;

    /**
     * Boxed, so an absent expires_in reads as null rather than 0.
     */
    @JsonProperty("expires_in")
    public Integer expiresIn;

}

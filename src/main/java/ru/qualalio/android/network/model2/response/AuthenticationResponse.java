/*
 * Marked deprecated. It has the same three token keys as CISAuthResponseTokenObj: access token,
 * token type and lifetime. Null fields are omitted when the object is written.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Deprecated
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthenticationResponse {

    @JsonProperty("access_token")
    public String accessToken;

    @JsonProperty("token_type")
    public String tokenType;

    /**
     * Boxed, so a missing expires_in stays null instead of becoming 0.
     */
    @JsonProperty("expires_in")
    public Integer expiresIn;
}

/*
 * Jackson model of an authentication reply. It pairs a token object under the key token with an
 * account object under CIS.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CISAuthResponse {

    @JsonProperty("token")
    public CISAuthResponseTokenObj tokenObject;

    @JsonProperty("CIS")
    public CISAuthResponseCisObj cisObject;

}

/*
 * Jackson model of a client check result: its five boolean flags default to false when a key is
 * missing, and the nested LPPhoneForLPEmail object stays null.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CISClientCheckResponse(
        @JsonProperty("haveCIS")
        val haveCIS: Boolean = false,
        @JsonProperty("haveCISExtended")
        val haveCISExtended: Boolean = false,
        @JsonProperty("haveLPPhone")
        val haveLPPhone: Boolean = false,
        @JsonProperty("haveLPEmail")
        val haveLPEmail: Boolean = false,
        @JsonProperty("haveCISEmail")
        val haveCISEmail: Boolean = false,
        @JsonProperty("LPPhoneForLPEmail")
        val lpPhoneForLPEmail: LPPhoneForLPEmail? = null,
)

/*
 * Unwraps an MSGStatusResponse sent under the JSON key data into result, which outside code can
 * read but not assign.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MSGSendResult {
    @JsonProperty("data")
    var result: MSGStatusResponse? = null
        private set
}

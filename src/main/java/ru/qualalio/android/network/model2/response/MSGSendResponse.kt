/*
 * Holds the objectUID and status read from JSON into mutable properties, with unknown keys
 * skipped.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MSGSendResponse {
    @JsonProperty("objectUID")
    var objectUid: String? = null
    @JsonProperty("status")
    var status: MSGStatusResponse? = null
}

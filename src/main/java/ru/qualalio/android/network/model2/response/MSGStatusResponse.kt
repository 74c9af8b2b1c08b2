/*
 * Describes a message status read from JSON, whose keys start with capital letters. isActive and
 * isFinal are false unless the JSON sets them, and unknown keys are skipped.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MSGStatusResponse {
    @JsonProperty("Alias")
    var alias: String? = null
    @JsonProperty("Code")
    var code: Int? = null
    @JsonProperty("IsActive")
    var isActive = false
    @JsonProperty("IsFinal")
    var isFinal = false
    @JsonProperty("Name")
    var name: String? = null
    @JsonProperty("UID")
    var uid: String? = null
}

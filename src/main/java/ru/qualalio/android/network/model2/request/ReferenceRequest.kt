/*
 * Request body holding one optional referenceTypeUID, sent under the same JSON key; unknown keys
 * are ignored.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReferenceRequest(

    @JsonProperty("referenceTypeUID")
    var referenceTypeUID: String? = null
)

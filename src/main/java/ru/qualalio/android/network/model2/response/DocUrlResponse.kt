/*
 * Holds the document link string that Jackson reads from a JSON response, ignoring any other keys.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DocUrlResponse(
    @JsonProperty("url")
    var url: String? = null
)

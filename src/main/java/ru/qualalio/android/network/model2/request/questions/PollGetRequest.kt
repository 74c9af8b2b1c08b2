/*
 * Jackson request body that asks for one poll by its UID, sent as "pollUID".
 */
package ru.qualalio.android.network.model2.request.questions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PollGetRequest(
    @JsonProperty("pollUID")
    var pollUid: String
)

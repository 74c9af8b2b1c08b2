/*
 * Jackson request body that wraps one PollResult under the JSON key "pollResult" and ignores
 * unknown properties on read.
 */
package ru.qualalio.android.network.model2.request.questions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CargoPollRequest(
    @JsonProperty("pollResult")
    var pollResult: PollResult? = null
)

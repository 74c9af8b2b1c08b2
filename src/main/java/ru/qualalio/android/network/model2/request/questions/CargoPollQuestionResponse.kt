/*
 * Jackson response wrapper whose "poll" JSON object becomes a PollQuestionList, with unknown JSON
 * properties skipped on read.
 */
package ru.qualalio.android.network.model2.request.questions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CargoPollQuestionResponse(
    @JsonProperty("poll")
    var pollQuestionList: PollQuestionList? = null
)

/*
 * Jackson model of one poll as returned inside CargoPollQuestionResponse, holding its UID, name,
 * code, active flag and question list, each left null when absent, with unknown properties
 * skipped.
 */
package ru.qualalio.android.network.model2.request.questions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.network.model2.response.PollQuestion

@JsonIgnoreProperties(ignoreUnknown = true)
class PollQuestionList(
    @JsonProperty("UID")
    var uid: String? = null,

    @JsonProperty("name")
    var name: String? = null,

    @JsonProperty("code")
    var code: String? = null,

    @JsonProperty("active")
    var active: Boolean? = null,

    @JsonProperty("questions")
    var questionList: List<PollQuestion>? = null
)

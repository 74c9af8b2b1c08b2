/*
 * Describes one poll question as Jackson reads it from JSON: its identity, whether an answer is
 * required, its control type, its possible answers and its parent answer UIDs. Unknown keys are
 * ignored, and null fields are left out on serialization. Absent lists start empty, absent flags
 * false and sort 0.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.enumType.PollUiControlType

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class PollQuestion(

    @JsonProperty("UID")
    var uid: String? = null,

    @JsonProperty("answerRequired")
    var answerRequired: Boolean = false,

    @JsonProperty("name")
    var name: String? = null,

    @JsonProperty("code")
    var code: String? = null,

    @JsonProperty("active")
    var active: Boolean = false,

    @JsonProperty("UIControlType")
    var uiControlType: PollUiControlType? = null,

    @JsonProperty("possibleAnswers")
    var possibleAnswerList: MutableList<PossibleAnswer> = mutableListOf(),

    @JsonProperty("parentPollAnswerUIDs")
    var parentPollAnswerUidList: MutableList<String> = mutableListOf(),

    @JsonProperty("sort")
    var sort: Int = 0

)

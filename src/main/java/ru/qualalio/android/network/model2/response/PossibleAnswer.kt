/*
 * One answer option of a poll question, mapped by Jackson with unknown keys ignored. Each field
 * stays null when its key is absent.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PossibleAnswer(
    @JsonProperty("UID")
    var uid: String? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("code")
    var code: String? = null,
    @JsonProperty("active")
    var active: Boolean? = null,
    @JsonProperty("sort")
    var sort: Int? = null
)

/*
 * Wraps a JSON list of results and its countItem value. Jackson must be given the full generic
 * type to build the elements as Result.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
class ListResponse<Result>(
        @JsonProperty("list")
        val list: ArrayList<Result>? = null,
        @JsonProperty("countItem")
        val countItem: Int? = null
)

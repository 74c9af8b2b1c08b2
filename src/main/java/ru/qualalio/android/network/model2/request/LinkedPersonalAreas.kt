/*
 * Maps an agent's personal area and its principals' areas from JSON, and lets callers ask whether
 * a counterparty owns any of them.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

import ru.qualalio.android.network.model2.response.CounterPart

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class LinkedPersonalAreas(
        @field:JsonProperty("agent") val agent: PersonalArea? = null,
        @field:JsonProperty("principals") val principals: List<PersonalArea>? = null
) : Parcelable {

    /**
     * Checks the agent's owner first, then each principal's owner; a null agent, owner or
     * principal list counts as no match.
     */
    fun hasCounterpart(counterpart: CounterPart): Boolean = when {
        agent?.owner?.isEquals(counterpart) == true -> true
        principals?.any { it.owner?.isEquals(counterpart) == true } == true -> true
        else -> false
    }
}

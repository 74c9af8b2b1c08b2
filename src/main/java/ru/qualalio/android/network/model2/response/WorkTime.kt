/*
 * Holds a period's start and end time strings read from JSON, and checks that both contain
 * two-digit groups joined by colons.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

private const val TIME_FORMAT = "\\d{2}:\\d{2}:\\d{2}"

@JsonIgnoreProperties(ignoreUnknown = true)
data class WorkTime(
        @JsonProperty("periodTimeFrom") var periodTimeFrom: String? = null,
        @JsonProperty("periodTimeTo") var periodTimeTo: String? = null):Serializable {
    /**
     * contains finds the pattern anywhere in the text, so "x12:30:00y" passes; a null or
     * non-matching field gives false.
     */
    fun isValid() =
            periodTimeFrom?.contains(TIME_FORMAT.toRegex()) == true &&
                    periodTimeTo?.contains(TIME_FORMAT.toRegex()) == true

}

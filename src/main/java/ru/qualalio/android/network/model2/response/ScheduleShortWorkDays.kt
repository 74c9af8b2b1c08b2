/*
 * Holds one day's schedule deserialized by Jackson: a date string, a working-time span and break
 * spans, ignoring unknown JSON fields.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class ScheduleShortWorkDays(
    var date: String? = null,
    var breakTime: ArrayList<WorkTime>? = null,
    @JsonProperty("workTime")
    var workTime: WorkTime? = null
) : Serializable {

}

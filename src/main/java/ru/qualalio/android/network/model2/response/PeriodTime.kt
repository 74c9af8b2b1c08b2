/*
 * Models a time window that Jackson reads from JSON and that passes between Android components as
 * a Parcelable, with helpers to format a window and to find one in a list. Matching compares only
 * the from and to strings. Because of that, isDaylight never affects equalsTimeToFrom or
 * containPeriod.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class PeriodTime(
    @JsonProperty("periodTimeFrom") val periodTimeFrom: String? = null,
    @JsonProperty("periodTimeTo") val periodTimeTo: String? = null,
    @JsonProperty("isDaylight") var isDaylight: Boolean? = null
) : Parcelable {

    companion object {
        @JvmStatic
        fun List<PeriodTime>.containPeriod(periodTime: PeriodTime?): Boolean {
            var result = false
            if (this.isNotEmpty()) {
                for (item in this) {
                    if (item.equalsTimeToFrom(periodTime)) {
                        result = true
                        break
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun createDefaultPeriod(): PeriodTime {
            return PeriodTime("09:00:00", "13:00:00", true)
        }

    }

    fun getTimeString(): String {
        // take(5) keeps "HH:mm" from "HH:mm:ss", so "09:00:00" and "13:00:00" give "09:00 -
        // 13:00". A null bound prints as "null".
        val from = periodTimeFrom?.take(5)
        val to = periodTimeTo?.take(5)
        return "$from - $to"
    }

    fun equalsTimeToFrom(periodTime: PeriodTime?): Boolean {
        return periodTime != null && this.periodTimeFrom == periodTime.periodTimeFrom && this.periodTimeTo == periodTime.periodTimeTo
    }

}

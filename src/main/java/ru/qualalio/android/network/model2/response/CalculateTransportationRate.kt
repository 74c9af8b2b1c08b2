/*
 * Serializable rate entry giving transport kind, transportation type, day counts and regular and
 * oversized amount lists, plus two getters that pass those lists to MoneyHelper.getRubleMoney.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

import ru.qualalio.android.helper.MoneyHelper

@JsonIgnoreProperties(ignoreUnknown = true)
data class CalculateTransportationRate(
    @field:JsonProperty("transport")
    var kindOfTransportation: KindOfTransportation? = null,
    var transportationType: TransportationType? = null,
    var countDays: ArrayList<Int>? = null,
    var dueAmounts: List<Money>? = null,
    var dueAmountsOversized: List<Money>? = null
) : Serializable{
    /**
     * There is no backing field, so the value is recomputed on every read; reassigning dueAmounts,
     * as CalculateTransportation does for same-branch trips, changes this result.
     */
    val dueAmountsRubles: Money
        get() = MoneyHelper.getRubleMoney(dueAmounts)

    val dueAmountsRublesOversized: Money
        get() = MoneyHelper.getRubleMoney(dueAmountsOversized)
}

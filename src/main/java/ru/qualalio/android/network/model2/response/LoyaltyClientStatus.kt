/*
 * Describes one loyalty status read from JSON, with unknown keys skipped: its identifiers, a
 * numeric MNZCode, the cashback and withdraw percentages and the amount goal.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class LoyaltyClientStatus(
    @JsonProperty("uid")
    val uid: String? = null,
    @JsonProperty("name")
    val name: String? = null,
    @JsonProperty("code")
    val code: String? = null,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("MNZCode")
    val mnzCode: Int? = null,
    @JsonProperty("percentCashBack")
    val percentCashBack: Double = 0.0,
    @JsonProperty("amountGoal")
    val amountGoal: Money? = null,
    @JsonProperty("percentWithdraw")
    val percentWithdraw: Double = 0.0
)

/*
 * Reads the available bonus and the accrued bonus from JSON. The key amount fills bonusAvailable,
 * and both values default to 0.0.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MNZBonusAvailableResponse(
    @JsonProperty("amount")
    val bonusAvailable: Double = 0.0,
    @JsonProperty("accruedBonus")
    val accruedBonus: Double = 0.0
)

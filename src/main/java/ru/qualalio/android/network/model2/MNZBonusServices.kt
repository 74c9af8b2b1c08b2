/*
 * Describes one service in a bonus withdrawal: its UID, money amount and bonus. Unknown JSON
 * fields are ignored, and a missing bonusAmount becomes 0.0.
 */
package ru.qualalio.android.network.model2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.network.model2.response.Money

@JsonIgnoreProperties(ignoreUnknown = true)
class MNZBonusServices(
    @JsonProperty("serviceUID")
    val serviceUID: String? = null,
    @JsonProperty("amount")
    val amount: Money? = null,
    @JsonProperty("bonusAmount")
    val bonusAmount: Double = 0.0,
)

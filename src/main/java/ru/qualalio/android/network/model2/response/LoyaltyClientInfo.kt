/*
 * Holds a loyalty client's contact details, person, balance, status, bonus expiry and payment
 * amount as read from JSON. Keys without a matching property are skipped, and the JSON key status
 * fills loyaltyClientStatus.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class LoyaltyClientInfo(
    @JsonProperty("phone") val phone: String? = null,
    @JsonProperty("email") val email: String? = null,
    @JsonProperty("person") val person: CounterPartPerson? = null,
    @JsonProperty("balance") val balance: Double? = 0.0,
    @JsonProperty("status") val loyaltyClientStatus: LoyaltyClientStatus? = null,
    @JsonProperty("bonusExpire") val bonusExpire: MNZBonusExpire? = null,
    @JsonProperty("amountPayments") val amountPayments: Money? = null
)

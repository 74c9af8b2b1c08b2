/*
 * Collects a bonus withdrawal: cargo UID, phone, bonus and money amounts, per-service entries and
 * a payment UID.
 */
package ru.qualalio.android.network.model2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.network.model2.response.Money

/**
 * NON_NULL leaves null fields out of the written JSON, but services defaults to an empty list, so
 * it is still written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class MNZBonusWithdraw @JvmOverloads constructor(
    @JsonProperty("cargoUid")
    val cargoUid: String? = null,
    @JsonProperty("phone")
    val phone: String? = null,
    @JsonProperty("bonusAmount")
    val bonusAmount: Double? = null,
    @JsonProperty("amount")
    val amount: Money? = null,
    @JsonProperty("services")
    val services: List<MNZBonusServices> = listOf(),
    @JsonProperty("paymentUID")
    val paymentUID: String? = null,
)

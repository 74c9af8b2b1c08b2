/*
 * Request body that prepares a withdrawal of bonusAmount for a phone and cargo.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonProperty

class MNZBonusWithdrawPrepareRequest(
@field:JsonProperty("phone") val phone: String,
@field:JsonProperty("bonusAmount") val bonusAmount: Double,
@field:JsonProperty("cargoUID") val cargoUID: String
)

/*
 * Request body naming a cargo and the bonus payment to cancel for it.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonProperty

class MNZBonusCancelRequest(
        @field:JsonProperty("cargoUID") val cargoUID: String,
        @field:JsonProperty("bonusPaymentUID") val bonusPaymentUID: String
)

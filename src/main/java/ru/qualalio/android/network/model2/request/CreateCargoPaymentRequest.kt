/*
 * Request body pairing a CargoPayments with an optional loyaltyPaymentUID, which NON_NULL leaves
 * out of the JSON while it is null.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
class CreateCargoPaymentRequest(
    @JsonProperty("payment")
    val payment: CargoPayments,

    @JsonProperty("loyaltyPaymentUID")
    val loyaltyPaymentUID: String? = null
)

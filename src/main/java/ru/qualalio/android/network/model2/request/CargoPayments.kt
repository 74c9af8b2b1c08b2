/*
 * Payment request for one cargo index, holding the payer's name, optional email and phone, the
 * chosen services, an optional payment token and method ID, the client IP and whether to save the
 * method.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.network.model2.response.PaymentService

@JsonIgnoreProperties(ignoreUnknown = true)
class CargoPayments (
    @field:JsonProperty("cargoIndex")
    val cargoIndex: String,
    @field:JsonProperty("payerFirstName")
    val payerFirstName: String,
    @field:JsonProperty("payerLastName")
    val payerLastName: String,
    @field:JsonProperty("payerMiddleName")
    val payerMiddleName: String?,
    @field:JsonProperty("email")
    val email: String?,
    @field:JsonProperty("phone")
    val phone: String?,
    @field:JsonProperty("services")
    val services: List<PaymentService>,
    @field:JsonProperty("paymentToken")
    val paymentToken: String?,
    @field:JsonProperty("paymentMethodID")
    val paymentMethodID: String?,
    @field:JsonProperty("clientIP")
    val clientIP: String,
    @field:JsonProperty("paymentMethodSave")
    val paymentMethodSave: Boolean
){
    /**
     * Fixed at true with no constructor parameter, so every serialized request carries extended:
     * true; the field annotation lets Jackson write it despite being private.
     */
    @JsonProperty("extended")
    private val extended = true
}

/*
 * Request body that creates a client from a phone and its verification code, with optional email
 * and person data.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.network.model2.response.CounterPartPerson

/**
 * A null email or person is left out of the JSON rather than sent as null.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
class MNZClientCreateRequest(
    @field:JsonProperty("phone") val phone: String,
    @field:JsonProperty("verifyCode") val verifyCode: String,
    @field:JsonProperty("email") val email: String? = null,
    @field:JsonProperty("person") val person: CounterPartPerson? = null
)

/*
 * Jackson request body pairing a phone with optional current and new passwords, both null by
 * default.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonProperty

data class CISPhonePassArgsRequest(
    @JsonProperty("phone") var phone: String,
    @JsonProperty("password") var password: String? = null,
    @JsonProperty("newPassword") var newPassword: String? = null
)

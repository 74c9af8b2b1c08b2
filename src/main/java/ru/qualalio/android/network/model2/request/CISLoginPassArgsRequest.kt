/*
 * Jackson request body pairing a login with an optional current password and an optional new
 * password.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonProperty

data class CISLoginPassArgsRequest (
    @JsonProperty("login") var login: String,
    @JsonProperty("password") var password: String? = null,
    @param:JsonProperty("newPassword") @field:JsonProperty("newPassword") private var newPassword: String? = null
)

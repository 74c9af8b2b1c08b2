package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Same request shape as the login variant, but identified by e-mail.
 */
data class CISEmailPassArgsRequest(
    @JsonProperty("email") var email: String,
    @JsonProperty("password") var password: String? = null,
    @JsonProperty("newPassword") var newPassword: String? = null
)

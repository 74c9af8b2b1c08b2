/*
 * Request body holding a single non-null token string.
 */
package ru.qualalio.android.network.model.request

data class TokenRequest(
    private val token: String
)

/*
 * Request body carrying login credentials and an auth type; the companion defines the two string
 * values used for authType.
 */
package ru.qualalio.android.network.model.request

data class AuthenticateLoginUserRequest(
    private val login: String? = null,
    private val password: String? = null,
    private val authType: String? = null
) {
    companion object {
        const val AUTH_TYPE_BY_PHONE = "BYPHONE"
        const val AUTH_TYPE_BY_LOGIN = "BYLOGIN"
    }
}

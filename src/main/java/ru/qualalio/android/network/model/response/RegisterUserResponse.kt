/*
 * Registration result with a key, a description read from descr, a nested user profile and an
 * access token read from access_token.
 */
package ru.qualalio.android.network.model.response

import com.google.gson.annotations.SerializedName

data class RegisterUserResponse(
    val key: String? = null,
    @SerializedName("descr")
    val description: String? = null,
    val profile: UserProfile? = null,
    @SerializedName("access_token")
    val accessTokenV21: String? = null
)

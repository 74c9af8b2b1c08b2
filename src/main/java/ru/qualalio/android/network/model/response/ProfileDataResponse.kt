/*
 * Profile data returned by the server: an access token plus contact and account fields, all
 * nullable and defaulting to null.
 */
package ru.qualalio.android.network.model.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import com.google.gson.annotations.SerializedName

/**
 * Jackson skips JSON keys with no matching property, while Gson reads the token from access_token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ProfileDataResponse @JvmOverloads constructor(
    @SerializedName("access_token")
    val accessToken: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val kpp: String? = null,
    val inn: String? = null,
    val name: String? = null,
    val apiKey: String? = null,
    val login: String? = null
)

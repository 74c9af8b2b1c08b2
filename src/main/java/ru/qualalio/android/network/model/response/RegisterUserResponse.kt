package ru.qualalio.android.network.model.response

import json.JsonName

/**
 * The descr and access_token keys map onto renamed properties; every field may be missing.
 */
data class RegisterUserResponse(
    val key: String? = null,
    @JsonName("descr")
    val description: String? = null,
    val profile: UserProfile? = null,
    @JsonName("access_token")
    val accessTokenV21: String? = null
)

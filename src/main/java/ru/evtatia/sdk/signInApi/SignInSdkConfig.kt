/*
 * Settings that SignInSdk hands to HttpClientFactory; the last three are optional and default to
 * null.
 */
package ru.evtatia.sdk.signInApi

data class SignInSdkConfig(
    val host: String,
    val token: String,
    val isDebug: Boolean,
    val userAgent: String? = null,
    val applicationUserAgent: String? = null,
    val acceptLanguage: String? = null
)

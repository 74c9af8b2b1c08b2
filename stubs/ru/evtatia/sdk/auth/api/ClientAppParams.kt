// Stand-in for the sign-in SDK's client application settings (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api

data class ClientAppParams(val clientId: String)

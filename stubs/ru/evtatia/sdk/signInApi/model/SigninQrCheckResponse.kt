// Stand-in for the QR sign-in SDK's answer to a QR sign-in check (not rebuilt).
package ru.evtatia.sdk.signInApi.model

import kotlinx.serialization.Serializable

@Serializable
class SigninQrCheckResponse

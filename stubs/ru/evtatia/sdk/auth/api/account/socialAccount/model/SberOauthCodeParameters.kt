// Stand-in for the sign-in SDK's Sber sign-in parameters (the SDK is not rebuilt): the address of
// the Sber sign-in page that the "open Sber" step opens.
package ru.evtatia.sdk.auth.api.account.socialAccount.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SberOauthCodeParameters(val url: String) : Parcelable

// Stand-in for the sign-in SDK's bank sign-in parameters (the SDK is not rebuilt): the address of
// the bank sign-in page that the "open bank app" step opens.
package ru.evtatia.sdk.auth.api.account.socialAccount.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SberOauthCodeParameters(val url: String) : Parcelable

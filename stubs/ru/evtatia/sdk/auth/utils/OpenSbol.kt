// Stand-in for the sign-in SDK's "open bank app" step (the SDK is not rebuilt): opens the Sber
// sign-in page, which returns to the given address.
package ru.evtatia.sdk.auth.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters

fun openSbol(activity: Activity, parameters: SberOauthCodeParameters, returnUrl: String) {
    val uri = Uri.parse(parameters.url).buildUpon().appendQueryParameter("redirect_uri", returnUrl).build()
    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
}

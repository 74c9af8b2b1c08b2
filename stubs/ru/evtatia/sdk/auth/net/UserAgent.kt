// Stand-in for the sign-in SDK's user agent (the SDK is not rebuilt): device kind, Android version
// and device model.
package ru.evtatia.sdk.auth.net

import android.content.Context
import android.os.Build

class UserAgent(isTablet: Boolean) {
    val name: String =
        "${if (isTablet) "Tablet" else "Phone"}; Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}"
}

fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

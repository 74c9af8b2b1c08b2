// Stand-in for the sign-in SDK's "open bank app" settings (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.openSbol.prefs

interface OpenSbolPrefs {
    var shouldSkipDialog: Boolean

    fun reset()
}

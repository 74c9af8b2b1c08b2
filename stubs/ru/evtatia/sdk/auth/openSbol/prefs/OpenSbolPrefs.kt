// Stand-in for the sign-in SDK's "open Sber Online" settings (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.openSbol.prefs

interface OpenSbolPrefs {
    var shouldSkipDialog: Boolean

    fun reset()
}

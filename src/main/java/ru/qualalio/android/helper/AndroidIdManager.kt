/*
 * Reads the device's ANDROID_ID from secure settings through the given context's content resolver.
 */
package ru.qualalio.android.helper

import android.content.Context
import android.provider.Settings

object AndroidIdManager {

    fun readAndroidIdFromDevise(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

}

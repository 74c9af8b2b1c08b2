/*
 * Stores one flag, whether to skip the Sber dialog, in app-private SharedPreferences whose file is
 * named after this class. Instances come only from getOpenSbolPrefs, which uses the application
 * context, so keeping the prefs does not hold on to an Activity.
 */
package ru.evtatia.sdk.auth.openSbol.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class OpenSbolPrefsImpl private constructor(
    private val preferences: SharedPreferences
) : OpenSbolPrefs {

    override fun reset() {
        preferences.edit {
            remove("shouldSkipSberDialog")
        }
    }

    /**
     * Reads false until a value is set; reset removes the key, so later reads return false again.
     */
    override var shouldSkipDialog: Boolean
        get() = preferences.getBoolean("shouldSkipSberDialog", false)
        set(value) {
            preferences.edit {
                putBoolean("shouldSkipSberDialog", value)
            }
        }

    companion object {

        private val preferencesName: String = OpenSbolPrefsImpl::class.java.name

        @JvmStatic
        fun getOpenSbolPrefs(
            context: Context
        ): OpenSbolPrefs {
            val preferences = context.applicationContext
                .getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            return OpenSbolPrefsImpl(
                preferences = preferences
            )
        }
    }
}

/*
 * Reads and writes settings in two private SharedPreferences files, each opened lazily through
 * App.getContext() on first use. The app file holds the device id, the push token, its updated
 * flag and the last version offered. The UserData file supplies the phone number. Writes use
 * apply(), so later reads see them at once while the disk write finishes asynchronously.
 */
package ru.qualalio.android

import android.content.Context
import android.content.SharedPreferences

private const val APP_PREFERENCES = "app_preferences_key"
private const val APP_VERSION_OFFER_TO_USER = "app_version_offer_to_user"
private const val DEVICE_ID_KEY = "device_id"
private const val PUSH_TOKEN_KEY = "push_token"
private const val PUSH_TOKEN_UPDATED = "push_token_updated"
private const val TAG = "SharedPreferencesManage"

object SharedPreferencesManager {

    private val prefsFromAppPrefsKey: SharedPreferences by lazy { App.getContext().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE) }
    private val prefsFromUserDataKey: SharedPreferences by lazy { App.getContext().getSharedPreferences("UserData", Context.MODE_PRIVATE) }

    /**
     * Returns an empty string when no phone number is stored.
     */
    @JvmStatic
    fun getUserPhoneNumberFromSharedPrefs(): String? = prefsFromUserDataKey.getString("phone", "")

    @JvmStatic
    val deviceId: String
        get() = prefsFromAppPrefsKey.getString(DEVICE_ID_KEY, "") ?: ""

    val pushToken: String?
        @JvmStatic get() = prefsFromAppPrefsKey.getString(PUSH_TOKEN_KEY, "")

    val appVersionShowedToUser: Int
        /**
         * 0 means no version has been offered yet. InAppUpdate compares this value with the
         * available version code.
         */
        @JvmStatic get() = prefsFromAppPrefsKey.getInt(APP_VERSION_OFFER_TO_USER, 0)

    @JvmStatic
    val pushTokenUpdated: Boolean
        get() = prefsFromAppPrefsKey.getBoolean(PUSH_TOKEN_UPDATED, false)

    @JvmStatic
    fun setPushTokenUpdated(value: Boolean) {
        val editor = prefsFromAppPrefsKey.edit()
        editor.putBoolean(PUSH_TOKEN_UPDATED, value)
        editor.apply()
    }

    @JvmStatic
    fun setAppVersionShowedToUser(appVersion: Int) {
        val editor = prefsFromAppPrefsKey.edit()
        editor.putInt(APP_VERSION_OFFER_TO_USER, appVersion)
        editor.apply()
    }

    @JvmStatic
    fun saveDeviceId(deviceId: String) {
        val editor = prefsFromAppPrefsKey.edit()
        editor.putString(DEVICE_ID_KEY, deviceId)
        editor.apply()
    }

    @JvmStatic
    fun savePushToken(token: String) {
        val editor = prefsFromAppPrefsKey.edit()
        editor.putString(PUSH_TOKEN_KEY, token)
        editor.apply()
    }

    val isDeviceIdValid: Boolean
        /**
         * Whitespace-only ids count as invalid, the same as the empty default.
         */
        @JvmStatic get() = !deviceId.isBlank()

    /**
     * Makes sure a device id exists before running runnable. A stored id is reused right away.
     * Otherwise FireBaseApp generates one asynchronously, and it is saved and sent to Crashlytics
     * before runnable runs.
     */
    @JvmStatic
    fun generateFirebaseInstanceId(runnable: Runnable) {
        if (isDeviceIdValid) {
            CrashHelper.setUserIdToCrashlytics(deviceId)
            runnable.run()
        } else {
            FireBaseApp.generateInstanceId { deviceId ->
                saveDeviceId(deviceId)
                CrashHelper.setUserIdToCrashlytics(deviceId)
                runnable.run()
            }
        }
    }

}

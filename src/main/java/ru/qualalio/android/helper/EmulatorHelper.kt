/*
 * Guesses whether the app runs on an emulator by matching android.os.Build fields against
 * substrings. It returns true on the first field that matches, and false if none do.
 */
package ru.qualalio.android.helper

import android.os.Build

object EmulatorHelper {

    const val EMULATOR_MOCK_DEVICE_ID = "emulator_mock_device_id"

    fun isEmulator(): Boolean {
        // Both BRAND and DEVICE must start with "generic".
        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) return true

        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")) return true

        if (Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")) return true

        if (Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
        ) return true

        if (Build.MANUFACTURER.contains("Genymotion")) return true

        // These are case-sensitive substring checks, so any product containing "sdk" matches.
        if (Build.PRODUCT.contains("sdk_google")
            || Build.PRODUCT.contains("google_sdk")
            || Build.PRODUCT.contains("sdk")
            || Build.PRODUCT.contains("sdk_x86")
            || Build.PRODUCT.contains("vbox86p")
            || Build.PRODUCT.contains("emulator")
            || Build.PRODUCT.contains("simulator")
        ) return true

        return false
    }

}

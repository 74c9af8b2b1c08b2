/*
 * Logs analytics events through App's platform analytics instance, copying only the Int, Long and
 * String values of the optional map into the event Bundle and dropping any other value types. The
 * enum overload passes its eventName to the string overload, and any exception raised while
 * building or logging the event is caught and discarded.
 */
package ru.qualalio.android.firebase

import android.os.Bundle
import ru.qualalio.android.App

object FirebaseEventHelper {

    @JvmStatic
    @JvmOverloads
    fun sendEvent(eventName: String, map: Map<String, *>? = null) {
        try {
            val firebaseAnalytic = App.getPlatformAnalyticsInstance()
            val eventValue = Bundle()

            if (map != null) {
                for ((key, value) in map) {
                    // For example, mapOf("id" to 5, "ok" to true) puts only id=5 into the Bundle.
                    when (value) {
                        is Int -> eventValue.putInt(key, value)
                        is Long -> eventValue.putLong(key, value)
                        is String -> eventValue.putString(key, value)
                    }
                }
            }
            // A null map still logs the event, with an empty Bundle.
            firebaseAnalytic.logEvent(eventName, eventValue)
        } catch (e: Exception) {
            e.message
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendEvent(eventConstant: FirebaseCustomEventsConstants, map: Map<String, *>? = null) {
        sendEvent(eventConstant.eventName, map)
    }
}

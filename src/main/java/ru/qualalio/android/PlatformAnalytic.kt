/*
 * Wraps FirebaseAnalytics in one lazily created, process-wide instance. logEvent passes the event
 * name and bundle straight through.
 */
package ru.qualalio.android

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class PlatformAnalytic(private val firebaseAnalytics: FirebaseAnalytics) {
    fun logEvent(eventName: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    companion object {
        private lateinit var instance: PlatformAnalytic

        @JvmStatic
        fun getInstance(context: Context): PlatformAnalytic {
            // Only the first call's context is used to create the instance. Later calls reuse it
            // whatever context they pass.
            if (!::instance.isInitialized) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                instance = PlatformAnalytic(firebaseAnalytics)
            }
            return instance
        }
    }

}

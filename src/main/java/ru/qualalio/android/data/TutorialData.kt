/*
 * Stores two tutorial-completion flags in a private SharedPreferences file; each reads false until
 * it is first set.
 */
package ru.qualalio.android.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import ru.qualalio.android.App

private const val PREFS_FILENAME = "TutorialData"

private const val COMPLETE = "complete"

private const val ORDER_FORWARDER_COMPLETE = "orderForwarderComplete"


object TutorialData {

    /**
     * Initialized on first access to TutorialData, so App.getContext() must already return a
     * usable context at that point.
     */
    private val prefs: SharedPreferences = App.getContext().getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    var complete: Boolean
        /**
         * Only the getter of complete is static for Java; the setter and orderForwarderComplete
         * stay on the instance.
         */
        @JvmStatic
        get() = prefs.getBoolean(COMPLETE, false)
        set(value) = prefs.edit {
            putBoolean(COMPLETE, value)
        }

    var orderForwarderComplete: Boolean
        get() = prefs.getBoolean(ORDER_FORWARDER_COMPLETE, false)
        set(value) = prefs.edit {
            putBoolean(ORDER_FORWARDER_COMPLETE, value)
        }
}

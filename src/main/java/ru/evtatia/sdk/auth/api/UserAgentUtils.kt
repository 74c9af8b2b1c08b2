/*
 * Returns the UserAgent name picked by the isTablet result for the given Context.
 */
package ru.evtatia.sdk.auth.api

import android.content.Context

import ru.evtatia.sdk.auth.net.UserAgent
import ru.evtatia.sdk.auth.net.isTablet

object UserAgentUtils {

    fun getUserAgentName(context: Context): String {
        return UserAgent(isTablet(context)).name
    }
}

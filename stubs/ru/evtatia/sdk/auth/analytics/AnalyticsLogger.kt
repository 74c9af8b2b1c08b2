// Stand-in for the sign-in SDK's analytics sink (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.analytics

interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)
}

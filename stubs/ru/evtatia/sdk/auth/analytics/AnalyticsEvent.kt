// Stand-in for the sign-in SDK's analytics events (the SDK is not rebuilt): the account-choice
// events that the account selection logs.
package ru.evtatia.sdk.auth.analytics

sealed class AnalyticsEvent

object LoginChoiceAccount : AnalyticsEvent()

object MigrationChoiceAccount : AnalyticsEvent()

object RegistrationChoiceAccount : AnalyticsEvent()

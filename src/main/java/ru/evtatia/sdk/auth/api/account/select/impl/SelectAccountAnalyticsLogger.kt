/*
 * Maps a select-account screen analytics action to a single analytics event and passes it to the
 * shared analytics logger. The business logic calls it before reducing each action.
 */
package ru.evtatia.sdk.auth.api.account.select.impl

import ru.evtatia.sdk.auth.analytics.AnalyticsEvent
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.LoginChoiceAccount
import ru.evtatia.sdk.auth.analytics.MigrationChoiceAccount
import ru.evtatia.sdk.auth.analytics.RegistrationChoiceAccount
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.select.SelectAccount

class SelectAccountAnalyticsLogger(
    private val analyticsLogger: AnalyticsLogger
) : SelectAccount.AnalyticsLogger {
    override fun invoke(
        state: SelectAccount.State,
        action: SelectAccount.Action
    ) {
        if(
            state is SelectAccount.State.Content
            && action is SelectAccount.Action.SendAnalyticsForScreen
        ) {
            // Only login, enrollment and migration have an event. Any other process type, such as
            // password recovery, returns without logging, as does any other state or action.
            val event: AnalyticsEvent = when(action.processType) {
                ProcessType.LOGIN -> LoginChoiceAccount
                ProcessType.ENROLLMENT -> RegistrationChoiceAccount
                ProcessType.MIGRATION -> MigrationChoiceAccount
                else -> return
            }
            analyticsLogger.onNewEvent(event)
        }
    }
}

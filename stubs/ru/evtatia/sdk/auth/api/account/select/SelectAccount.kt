// Stand-in for the sign-in SDK's account selection contract (the SDK is not rebuilt): the states,
// actions and effects, and the parts that the account selection logic implements.
package ru.evtatia.sdk.auth.api.account.select

import mvi.Command
import java.time.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure

interface SelectAccount {

    sealed class State {
        object Content : State()
    }

    sealed class Action {
        data class SelectAccount(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Action()

        data class CreateNewAccount(val processId: String, val expireAt: OffsetDateTime) : Action()

        object RestartProcess : Action()

        data class SelectAccountSuccess(val loginProcess: String) : Action()

        data class EnrollmentSuccess(val enrollmentProcess: String) : Action()

        data class ShowFailure(val failure: Failure) : Action()

        data class MigrateAccount(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Action()

        class PasswordRecoverySelectAccountSuccess(process: String) : Action() {
            val passwordRecoveryProcess = process
        }

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
    }

    sealed class Effect {
        object ShowExpireDialog : Effect()

        object ResetProcess : Effect()

        data class ShowLoginStep(val loginProcess: String) : Effect()

        data class ShowEnrollmentStep(val enrollmentProcess: String) : Effect()

        data class ShowFailure(val failure: Failure) : Effect()

        data class ShowMigrationStep(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Effect()

        data class ShowPasswordRecoveryStep(val passwordRecoveryProcess: String) : Effect()
    }

    interface AnalyticsLogger : (State, Action) -> Unit

    interface BusinessLogic : (State, Action) -> Triple<State, Command<*, Action>?, Effect?>

    interface CommandProcessor : suspend (Command<*, Action>) -> Action
}

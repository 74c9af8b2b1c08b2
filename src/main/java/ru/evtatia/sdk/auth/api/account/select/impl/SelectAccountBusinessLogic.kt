/*
 * Reduces select-account actions into a triple of state, optional command and optional effect, and
 * every branch hands back the incoming state unchanged. Actions that start server work become
 * commands carrying a transform function from SelectAccountBusinessLogicKt, and the command
 * processor runs them. The success and failure actions those transforms build are handled below
 * and turned into navigation or failure effects. Analytics are logged first for each action.
 */
package ru.evtatia.sdk.auth.api.account.select.impl

import mvi.Command
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.select.SelectAccount
import ru.evtatia.sdk.auth.api.account.select.SelectAccount.Action
import ru.evtatia.sdk.auth.api.account.select.SelectAccount.Effect
import ru.evtatia.sdk.auth.api.account.select.SelectAccount.State
import ru.evtatia.sdk.auth.api.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.api.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.api.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.api.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import transition.next
import transition.noChange

internal class SelectAccountBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository,
    private val analyticsLogger: SelectAccount.AnalyticsLogger?
) : SelectAccount.BusinessLogic {

    /**
     * Picks the command by process type. Enrollment reuses a login-style command with
     * loginTransform, so its success also yields SelectAccountSuccess. Migration or any other type
     * throws IllegalArgumentException, so SelectAccount must not be sent for them.
     */
    private fun Action.SelectAccount.createCommand(): Command<*, Action> = when (processType) {
        ProcessType.LOGIN -> ChooseAccountCommand(
            uid,
            processId,
            ::chooseAccountTransform
        )

        ProcessType.ENROLLMENT -> EnrollmentLoginCommand(
            uid,
            processId,
            ::loginTransform
        )

        ProcessType.PASSWORD_RECOVERY -> PasswordRecoveryChooseAccountCommand(
            uid,
            processId,
            ::passwordRecoveryChooseAccountTransform
        )

        else -> throw IllegalArgumentException("no command for process ${this@SelectAccountBusinessLogic}")
    }

    override fun invoke(
        state: State,
        action: Action
    ): Triple<State, Command<*, Action>?, Effect?> {
        // Runs before the reduction for every state and action, so analytics see the action even
        // when it ends in noChange. A null logger skips this step.
        analyticsLogger?.invoke(state, action)

        return when (state) {
            is State.Content ->
                when (action) {
                    is Action.SelectAccount ->
                        if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
                            // Expiry is judged by server time, and expireAt must be strictly after
                            // it. With expireAt 12:00:05, a request at 12:00:04 starts the
                            // command, while one at 12:00:05 shows the expire dialog instead.
                            next(state, action.createCommand())
                        } else {
                            next(state, Effect.ShowExpireDialog)
                        }

                    is Action.CreateNewAccount ->
                        if (action.expireAt.isAfter(serverTimeRepository.currentDateTime)) {
                            // Creating a new account needs only the process id, not a uid, and
                            // follows the same expiry rule as selecting one.
                            next(
                                state,
                                EnrollmentCommand(action.processId, ::enrollmentTransform)
                            )
                        } else {
                            next(state, Effect.ShowExpireDialog)
                        }


                    is Action.RestartProcess -> next(state, Effect.ResetProcess)
                    is Action.SelectAccountSuccess -> next(state, Effect.ShowLoginStep(action.loginProcess))
                    is Action.EnrollmentSuccess -> next(state, Effect.ShowEnrollmentStep(action.enrollmentProcess))
                    is Action.ShowFailure -> {
                        next(
                            state,
                            Effect.ShowFailure(action.failure)
                        )
                    }

                    is Action.MigrateAccount -> next(
                        state,
                        Effect.ShowMigrationStep(
                            action.uid,
                            action.processType,
                            action.processId,
                            action.expireAt
                        )
                    )

                    is Action.PasswordRecoverySelectAccountSuccess -> next(
                        state,
                        Effect.ShowPasswordRecoveryStep(action.passwordRecoveryProcess)
                    )

                    else -> noChange(state)
                }
        }
    }
}

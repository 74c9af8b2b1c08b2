/*
 * Runs commands from the select-account business logic by handing each one to the executor for its
 * type. It returns the Action that executor yields, from a suspend function.
 */
package ru.evtatia.sdk.auth.api.account.select.impl

import mvi.Command
import ru.evtatia.sdk.auth.api.account.select.SelectAccount.Action
import ru.evtatia.sdk.auth.api.account.select.SelectAccount.CommandProcessor
import ru.evtatia.sdk.auth.api.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.api.account.select.commands.CommandExecutor
import ru.evtatia.sdk.auth.api.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.api.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.api.account.select.commands.PasswordRecoveryChooseAccountCommand

internal class SelectAccountCommandProcessor(
    private val chooseAccountCommandExecutor: CommandExecutor<Action, ChooseAccountCommand<Action>>,
    private val enrollmentCommandExecutor: CommandExecutor<Action, EnrollmentCommand<Action>>,
    private val enrollmentLoginCommandExecutor: CommandExecutor<Action, EnrollmentLoginCommand<Action>>,
    private val passwordRecoveryChooseAccountCommandExecutor: CommandExecutor<Action, PasswordRecoveryChooseAccountCommand<Action>>
) : CommandProcessor {

    override suspend fun invoke(
        command: Command<*, Action>
    ): Action {

        // Generic arguments are erased at runtime, so each check matches only the command class.
        // An unmatched command throws IllegalStateException through error. All four command types
        // the business logic builds have a branch here.
        return when (command) {
            is ChooseAccountCommand<Action> -> chooseAccountCommandExecutor.execute(command)
            is EnrollmentCommand<Action> -> enrollmentCommandExecutor.execute(command)
            is EnrollmentLoginCommand<Action> -> enrollmentLoginCommandExecutor.execute(command)
            is PasswordRecoveryChooseAccountCommand<Action> -> passwordRecoveryChooseAccountCommandExecutor.execute(command)
            else -> error("can't execute command $command")
        }
    }
}

/*
 * Forwards the chosen account uid to the password recovery repository for the given process, then
 * maps the outcome through the command's transform in one call with no retry.
 */
package ru.evtatia.sdk.auth.api.account.select.commands

import ru.evtatia.sdk.auth.api.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryChooseAccountRequest

internal class PasswordRecoveryChooseAccountCommandExecutor<ACTION>(
    private val passwordRecoveryRepository: PasswordRecoveryRepository
) : CommandExecutor<ACTION, PasswordRecoveryChooseAccountCommand<ACTION>> {
    override suspend fun execute(command: PasswordRecoveryChooseAccountCommand<ACTION>): ACTION {
        // The process id goes as a separate argument, and only the uid is wrapped in the request
        // object.
        val result = passwordRecoveryRepository.chooseAccount(
            command.processId,
            PasswordRecoveryChooseAccountRequest(command.uid)
        )
        return command.transform(result)
    }
}

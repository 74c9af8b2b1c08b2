/*
 * Logs in with the process id and uid from the command in a single call with no retries, and
 * returns the transformed result whatever its outcome.
 */
package ru.evtatia.sdk.auth.api.account.select.commands

import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.login.method.LoginEnrollmentRequest

internal class EnrollmentLoginCommandExecutor<ACTION>(
    private val loginRepository: LoginRepository
) : CommandExecutor<ACTION, EnrollmentLoginCommand<ACTION>> {
    override suspend fun execute(command: EnrollmentLoginCommand<ACTION>): ACTION {
        val result = loginRepository.login(LoginEnrollmentRequest(command.processId, command.uid))
        return command.transform(result)
    }
}

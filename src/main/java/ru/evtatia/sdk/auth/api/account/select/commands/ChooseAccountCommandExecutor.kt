/*
 * Calls the login repository's choose-account method for a command and repeats it while the server
 * reports the request is still being processed, then maps the final result through the command's
 * transform.
 */
package ru.evtatia.sdk.auth.api.account.select.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.api.login.LoginRepository
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.TechnicalFailure

internal class ChooseAccountCommandExecutor<ACTION>(
    loginApiRepository: LoginRepository
) : CommandExecutor<ACTION, ChooseAccountCommand<ACTION>> {
    private val loginRepository = loginApiRepository
    override suspend fun execute(command: ChooseAccountCommand<ACTION>): ACTION {
        // Retry while the server reports that the request is still being processed
        var attempt = 1
        while (attempt < 6) {
            val result = loginRepository.chooseAccount(command.processId, LoginChooseAccountRequest(command.uid))
            val _response = result.value() as? LoginChooseAccountErrorResponse
            when (val _error = _response?.error) {
                is ErrorProcessingRequest -> {
                    // Attempts 1 to 4 wait and retry; on attempt 5 a still-processing reply is
                    // passed to transform as is, so there are at most five calls and four waits.
                    if (attempt < 5) {
                        // delay takes retryAfter as milliseconds; when retryAfter is absent the
                        // next attempt starts at once.
                        delay(_error.retryAfter?.toLong() ?: 0)
                        attempt += 1
                    } else {
                        return command.transform(result)
                    }
                }
                else -> {
                    return command.transform(result)
                }
            }
        }
        return command.transform(ru.evtatia.sdk.auth.api.Result.Fail(TechnicalFailure()))
    }
}

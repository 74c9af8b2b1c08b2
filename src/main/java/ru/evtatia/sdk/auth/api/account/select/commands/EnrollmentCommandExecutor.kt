/*
 * Sends the suggest-account request for an enrollment process and repeats it while the reply is an
 * error response carrying ErrorProcessingRequest, then hands the last result to the command's
 * transform.
 */
package ru.evtatia.sdk.auth.api.account.select.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.TechnicalFailure

internal class EnrollmentCommandExecutor<ACTION>(
    enrollmentApiRepository: EnrollmentRepository
) : CommandExecutor<ACTION, EnrollmentCommand<ACTION>> {

    private val enrollmentRepository = enrollmentApiRepository

    override suspend fun execute(command: EnrollmentCommand<ACTION>): ACTION {
        // Retry while the server reports that the request is still being processed
        var attempt = 1
        while (attempt < 6) {
            // Only the process id is sent, so every retry issues the same request.
            val result = enrollmentRepository.suggestAccount(command.enrollmentProcessId)
            val _response = result.value() as? EnrollmentSuggestAccountContinueErrorResponse
            when (val _error = _response?.error) {
                is ErrorProcessingRequest -> {
                    // Retries after attempts 1 to 4; the fifth still-processing reply is returned
                    // through transform, which caps the work at five calls.
                    if (attempt < 5) {
                        delay(_error.retryAfter?.toLong() ?: 0)
                        attempt += 1
                    } else {
                        return command.transform(result)
                    }
                }
                else -> {
                    // Any other outcome, whether a success or a different error, is returned at
                    // once.
                    return command.transform(result)
                }
            }
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}

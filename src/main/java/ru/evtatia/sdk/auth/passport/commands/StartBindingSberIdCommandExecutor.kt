/*
 * Runs StartBindingSberIdCommand by requesting a Sber social-account connection for this
 * application and client. While the server answers ErrorProcessingRequest it waits and repeats the
 * request. The final result, success or failure, goes to the command's transform.
 */
package ru.evtatia.sdk.auth.passport.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.api.ClientAppParams
import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.api.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.api.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.api.model.TechnicalFailure

internal class StartBindingSberIdCommandExecutor<ACTION>(
    private val socialAccountRepository: SocialAccountRepository,
    private val applicationId: String,
    private val clientAppParams: ClientAppParams
) : CommandExecutor<ACTION, StartBindingSberIdCommand<ACTION>> {

    override suspend fun execute(command: StartBindingSberIdCommand<ACTION>): ACTION {
        val request = SocialAccountSberRequest(applicationId, clientAppParams.clientId)

        var result = socialAccountRepository.socialAccount(request)
        var attempt = 1
        // Retry while the server reports the request is still processing, at most five attempts in total
        while (result.value().run { this as? ConnectSocialAccountErrorResponse }?.error is ErrorProcessingRequest) {
            // retryAfter is passed straight to delay, so it is taken as milliseconds; a missing
            // value repeats the request at once.
            val delay =
                (result.value() as ConnectSocialAccountErrorResponse).error.retryAfter
                    ?: 0
            delay(delay.toLong())
            // attempt counts requests already made. After a fifth still-processing answer the loop
            // waits once more, attempt becomes 6, and the server's answer is replaced by
            // TechnicalFailure.
            attempt++
            if (attempt <= 5) {
                result = socialAccountRepository.socialAccount(request)
            } else {
                result = Result.Fail(TechnicalFailure())
                break
            }
        }

        return command.transform(result)
    }
}

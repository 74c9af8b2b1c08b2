/*
 * Runs UnbindSberIdCommand with a single deleteSocialAccount call for the SBER provider and no
 * retry. It returns whatever action the command's transform builds from that result, failures
 * included.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

internal class UnbindSberIdCommandExecutor<ACTION>(private val socialAccountRepository: SocialAccountRepository) :
    CommandExecutor<ACTION, UnbindSberIdCommand<ACTION>> {

    override suspend fun execute(command: UnbindSberIdCommand<ACTION>): ACTION {
        val result = socialAccountRepository.deleteSocialAccount(OauthServiceProvider.SBER)
        return command.transform(result)
    }
}

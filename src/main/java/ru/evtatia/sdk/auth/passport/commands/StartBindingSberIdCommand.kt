/*
 * Command asking to connect a Sber ID social account; transform turns the connect result into the
 * caller's action type.
 */
package ru.evtatia.sdk.auth.passport.commands

import command.Command
import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.account.socialAccount.method.ConnectSocialAccountResponse

internal class StartBindingSberIdCommand<out ACTION>(val transform: (Result<ConnectSocialAccountResponse>) -> ACTION) :
    Command<Result<ConnectSocialAccountResponse>, ACTION>

/*
 * Command asking to unlink the Sber ID social account; transform maps the resulting UserAccount
 * result to an action.
 */
package ru.evtatia.sdk.auth.passport.commands

import command.Command
import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.account.model.UserAccount

internal class UnbindSberIdCommand<out ACTION>(val transform: (Result<UserAccount>) -> ACTION) :
    Command<Result<UserAccount>, ACTION>

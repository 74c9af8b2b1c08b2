/*
 * Holds the uid of the account chosen during password recovery, the recovery process id, and the
 * callback that maps the response to an ACTION.
 */
package ru.evtatia.sdk.auth.api.account.select.commands

import mvi.Command
import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

internal class PasswordRecoveryChooseAccountCommand<ACTION>(
    val uid: String,
    val processId: String,
    override val transform: (Result<PasswordRecoveryChooseAccountResponse>) -> ACTION
) : Command<Result<PasswordRecoveryChooseAccountResponse>, ACTION>

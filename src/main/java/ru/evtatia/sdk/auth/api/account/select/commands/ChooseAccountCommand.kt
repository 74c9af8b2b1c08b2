/*
 * Bundles an account uid and a login process id with the callback that turns the choose-account
 * result into an ACTION.
 */
package ru.evtatia.sdk.auth.api.account.select.commands

import mvi.Command
import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountResponse

internal class ChooseAccountCommand<ACTION>(
    val uid: String,
    val processId: String,
    override val transform: (Result<LoginChooseAccountResponse>) -> ACTION
) : Command<Result<LoginChooseAccountResponse>, ACTION>

/*
 * Pairs an account uid and a process id with the callback that maps the enrollment login result to
 * an ACTION.
 */
package ru.evtatia.sdk.auth.api.account.select.commands

import mvi.Command
import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.login.method.LoginResponse

internal class EnrollmentLoginCommand<ACTION>(
    val uid: String,
    val processId: String,
    override val transform: (Result<LoginResponse>) -> ACTION
) : Command<Result<LoginResponse>, ACTION>

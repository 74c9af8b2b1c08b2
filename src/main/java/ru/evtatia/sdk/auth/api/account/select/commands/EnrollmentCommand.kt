/*
 * Carries the enrollment process id and the callback that turns the suggest-account continue
 * result into an ACTION for EnrollmentCommandExecutor.
 */
package ru.evtatia.sdk.auth.api.account.select.commands

import mvi.Command
import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentSuggestAccountContinueResponse

internal class EnrollmentCommand<ACTION>(
    val enrollmentProcessId: String,
    override val transform: (result: Result<EnrollmentSuggestAccountContinueResponse>) -> ACTION
) : Command<Result<EnrollmentSuggestAccountContinueResponse>, ACTION>

/*
 * Top-level functions that turn a command's Result into the next select-account Action, and
 * JvmName fixes the Java class that holds them. Each maps Result.Fail straight to ShowFailure with
 * its value. A successful call yields a success action carrying the server's process object. For
 * error-typed responses it yields ShowFailure, with the error converted by toFailure.
 */
@file:JvmName("SelectAccountBusinessLogicKt")

package ru.evtatia.sdk.auth.api.account.select.impl

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.account.select.SelectAccount.Action
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountSuccessResponse
import ru.evtatia.sdk.auth.api.login.method.LoginResponse
import ru.evtatia.sdk.auth.api.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

fun chooseAccountTransform(
    result: Result<LoginChooseAccountResponse>
): Action = when (result) {
    is Result.Success -> when (val response = result.value) {
        is LoginChooseAccountSuccessResponse -> Action.SelectAccountSuccess(response.process)
        is LoginChooseAccountErrorResponse -> Action.ShowFailure(response.error.toFailure())
    }

    is Result.Fail -> Action.ShowFailure(result.value)
}

fun enrollmentTransform(
    result: Result<EnrollmentSuggestAccountContinueResponse>
): Action = when (result) {
    is Result.Success -> when (val response = result.value) {
        is EnrollmentSuggestAccountContinueSuccessResponse -> Action.EnrollmentSuccess(response.process)
        is EnrollmentSuggestAccountContinueErrorResponse -> Action.ShowFailure(response.error.toFailure())
    }

    is Result.Fail -> Action.ShowFailure(result.value)
}

/**
 * Used for the enrollment process. A successful login maps to SelectAccountSuccess, the same
 * action chooseAccountTransform gives, so both lead to the login step.
 */
fun loginTransform(
    result: Result<LoginResponse>
): Action = when (result) {
    is Result.Success ->
        when (val response = result.value) {
            is LoginSuccessResponse -> Action.SelectAccountSuccess(response.process)
        }

    is Result.Fail -> Action.ShowFailure(result.value)
}


/**
 * No error response case is checked here, so any Success becomes
 * PasswordRecoverySelectAccountSuccess with the response's process.
 */
fun passwordRecoveryChooseAccountTransform(
    result: Result<PasswordRecoveryChooseAccountResponse>
): Action = when (result) {
    is Result.Success -> Action.PasswordRecoverySelectAccountSuccess(process = result.value.process)
    is Result.Fail -> Action.ShowFailure(result.value)
}

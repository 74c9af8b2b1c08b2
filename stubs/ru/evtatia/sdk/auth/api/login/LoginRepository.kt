// Stand-in for the sign-in SDK's login API (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.login

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.api.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.api.login.method.LoginEnrollmentRequest
import ru.evtatia.sdk.auth.api.login.method.LoginResponse

interface LoginRepository {
    suspend fun chooseAccount(processId: String, request: LoginChooseAccountRequest): Result<LoginChooseAccountResponse>

    suspend fun login(request: LoginEnrollmentRequest): Result<LoginResponse>
}

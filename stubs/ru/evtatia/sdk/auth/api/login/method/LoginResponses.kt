// Stand-in for the sign-in SDK's login answers (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.login.method

import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest

sealed class LoginChooseAccountResponse

data class LoginChooseAccountSuccessResponse(val process: String) : LoginChooseAccountResponse()

data class LoginChooseAccountErrorResponse(val error: ErrorProcessingRequest) : LoginChooseAccountResponse()

sealed class LoginResponse

data class LoginSuccessResponse(val process: String) : LoginResponse()

// Stand-in for the sign-in SDK's password recovery request and answer (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.passwordRecovery.method

data class PasswordRecoveryChooseAccountRequest(val uid: String)

data class PasswordRecoveryChooseAccountResponse(val process: String)

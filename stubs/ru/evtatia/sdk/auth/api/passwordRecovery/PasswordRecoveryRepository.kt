// Stand-in for the sign-in SDK's password recovery API (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.passwordRecovery

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryChooseAccountRequest
import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

interface PasswordRecoveryRepository {
    suspend fun chooseAccount(
        processId: String,
        request: PasswordRecoveryChooseAccountRequest
    ): Result<PasswordRecoveryChooseAccountResponse>
}

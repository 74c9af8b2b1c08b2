// Stand-in for the sign-in SDK's registration API (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.enrollment

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.enrollment.method.EnrollmentSuggestAccountContinueResponse

interface EnrollmentRepository {
    suspend fun suggestAccount(processId: String): Result<EnrollmentSuggestAccountContinueResponse>
}

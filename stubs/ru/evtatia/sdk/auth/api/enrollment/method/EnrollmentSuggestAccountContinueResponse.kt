// Stand-in for the sign-in SDK's answers to "continue registration with a new account" (the SDK is
// not rebuilt).
package ru.evtatia.sdk.auth.api.enrollment.method

import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest

sealed class EnrollmentSuggestAccountContinueResponse

data class EnrollmentSuggestAccountContinueSuccessResponse(val process: String) : EnrollmentSuggestAccountContinueResponse()

data class EnrollmentSuggestAccountContinueErrorResponse(val error: ErrorProcessingRequest) : EnrollmentSuggestAccountContinueResponse()

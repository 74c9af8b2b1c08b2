// Stand-in for the sign-in SDK's error answer to binding a social account (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.account.socialAccount.method

import ru.evtatia.sdk.auth.api.model.ErrorProcessingRequest

data class ConnectSocialAccountErrorResponse(val error: ErrorProcessingRequest) : ConnectSocialAccountResponse()

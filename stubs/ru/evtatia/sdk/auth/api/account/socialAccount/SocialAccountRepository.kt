// Stand-in for the sign-in SDK's social account API (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.account.socialAccount

import ru.evtatia.sdk.auth.api.Result
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.api.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

interface SocialAccountRepository {
    suspend fun socialAccount(request: SocialAccountSberRequest): Result<ConnectSocialAccountResponse>

    suspend fun deleteSocialAccount(provider: OauthServiceProvider): Result<UserAccount>
}

// Stand-in for the sign-in SDK's request to bind a bank account (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.account.socialAccount.method

data class SocialAccountSberRequest(val applicationId: String, val clientId: String)

// Stand-in for the sign-in SDK's answer to binding a social account (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.account.socialAccount.method

sealed class ConnectSocialAccountResponse

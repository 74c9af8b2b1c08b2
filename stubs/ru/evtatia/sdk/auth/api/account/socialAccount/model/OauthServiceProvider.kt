// Stand-in for the sign-in SDK's social sign-in providers (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.account.socialAccount.model

enum class OauthServiceProvider {
    SBER
}

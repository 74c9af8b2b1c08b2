// Stand-in for the sign-in SDK's user account model (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.account.model

class UserAccount

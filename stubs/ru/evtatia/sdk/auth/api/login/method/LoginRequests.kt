// Stand-in for the sign-in SDK's login requests (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.login.method

data class LoginChooseAccountRequest(val uid: String)

data class LoginEnrollmentRequest(val processId: String, val uid: String)

// Stand-in for the QR sign-in SDK's base API error (not rebuilt).
package ru.evtatia.sdk.signInApi.error

open class ApiException : Exception()

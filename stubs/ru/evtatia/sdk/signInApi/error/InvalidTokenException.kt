// Stand-in for the QR sign-in SDK's "invalid token" error, HTTP 401 (not rebuilt).
package ru.evtatia.sdk.signInApi.error

class InvalidTokenException : ApiException()

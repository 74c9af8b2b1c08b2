// Stand-in for the QR sign-in SDK's "permission denied" error, HTTP 403 (not rebuilt).
package ru.evtatia.sdk.signInApi.error

class PermissionErrorException : ApiException()

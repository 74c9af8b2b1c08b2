// Stand-in for the QR sign-in SDK's "still processing, retry later" error, HTTP 202 (not rebuilt).
package ru.evtatia.sdk.signInApi.error

class ProcessingRequestException(val retryAfter: Long) : ApiException()

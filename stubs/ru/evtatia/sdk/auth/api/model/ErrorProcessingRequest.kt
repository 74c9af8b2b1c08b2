// Stand-in for the sign-in SDK's "request still processing, retry later" error (the SDK is not
// rebuilt). The executors retry on it and give up with a technical failure, which is what an
// error still standing becomes.
package ru.evtatia.sdk.auth.api.model

data class ErrorProcessingRequest(val retryAfter: Int?)

fun ErrorProcessingRequest.toFailure(): Failure = TechnicalFailure()

// Stand-in for the payment SDK's result of an API call (the SDK is not rebuilt): Failure is a
// failed call.
package ru.evtatia.sdk.kassa.payments.model

sealed class ApiResult {
    class Failure(val error: Throwable) : ApiResult()
}

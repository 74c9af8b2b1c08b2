// Stand-in for the payment SDK's result of an API call (renamed n_2; the SDK is not rebuilt): a_2
// is a failed call.
package ru.evtatia.sdk.kassa.payments.model

sealed class n_2 {
    class a_2(val error: Throwable) : n_2()
}

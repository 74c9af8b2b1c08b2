// Stand-in for the payment SDK's payment confirmation steps (the SDK is not rebuilt): waiting for
// the code, confirming, a failure, or too many attempts.
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.model.ConfirmationInfo

sealed class PaymentAuthState {
    data class Code(val confirmation: ConfirmationInfo.ConfirmationSessionInfo) : PaymentAuthState()

    object Confirm : PaymentAuthState()

    data class Error(val value: Throwable) : PaymentAuthState()

    object VerifyExceeded : PaymentAuthState()
}

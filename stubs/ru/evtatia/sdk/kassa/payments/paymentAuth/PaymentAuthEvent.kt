// Stand-in for the payment SDK's payment confirmation events (the SDK is not rebuilt): a code
// entered, a retry after a failure, the payment confirmed (PaymentAuthActions.ConfirmPayment under
// its other name).
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

abstract class PaymentAuthEvent {
    class CodeEntered(val code: String) : PaymentAuthEvent()

    class ErrorRetry(val value: Throwable) : PaymentAuthEvent()

    class PaymentConfirmed(amount: Amount, savePaymentMethod: Boolean) : PaymentAuthActions.ConfirmPayment(amount, savePaymentMethod)
}

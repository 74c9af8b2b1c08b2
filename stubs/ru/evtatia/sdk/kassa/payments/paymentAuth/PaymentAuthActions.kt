// Stand-in for the payment SDK's payment confirmation events under their other name (the SDK is
// not rebuilt): ConfirmPayment confirms the payment, with the amount and whether to save the card.
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

class PaymentAuthActions {
    open class ConfirmPayment(val amount: Amount, val savePaymentMethod: Boolean) : PaymentAuthEvent()
}

// Stand-in for the payment SDK's payment confirmation events under their renamed name (h_2; the
// SDK is not rebuilt): h_3 confirms the payment, with the amount and whether to save the card.
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

class h_2 {
    open class h_3(val amount: Amount, val savePaymentMethod: Boolean) : PaymentAuthEvent()
}

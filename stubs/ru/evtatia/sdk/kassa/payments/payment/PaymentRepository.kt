// Stand-in for the payment SDK's payment service (the SDK is not rebuilt): turns the payer's card
// data into a payment token.
package ru.evtatia.sdk.kassa.payments.payment

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

interface PaymentRepository {
    /** The payment token, or null when the payment is not made. */
    fun tokenize(amount: Amount, instrument: Any?): String?
}

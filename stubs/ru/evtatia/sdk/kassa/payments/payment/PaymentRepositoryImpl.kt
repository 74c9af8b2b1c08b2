// Stand-in for the payment SDK's payment service (the SDK is not rebuilt). It takes no money: its
// answer is "unpaid" (no token) unless a test sets paid, and then each payment gets a new token.
package ru.evtatia.sdk.kassa.payments.payment

import java.util.UUID
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

class PaymentRepositoryImpl : PaymentRepository {

    override fun tokenize(amount: Amount, instrument: Any?): String? =
        if (paid) UUID.randomUUID().toString() else null

    companion object {
        /** The payment service's answer; set only by tests. */
        @JvmStatic
        var paid = false
    }
}

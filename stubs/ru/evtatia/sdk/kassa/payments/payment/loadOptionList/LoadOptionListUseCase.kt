// Stand-in for the payment SDK's loading of payment options (the SDK is not rebuilt): the methods
// the payment offers, numbered in order.
package ru.evtatia.sdk.kassa.payments.payment.loadOptionList

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.model.PaymentOption

class LoadOptionListUseCase(private val paymentParameters: PaymentParameters) {
    fun load(): List<PaymentOption> =
        paymentParameters.paymentMethodTypes.mapIndexed { index, type -> PaymentOption(index, type) }
}

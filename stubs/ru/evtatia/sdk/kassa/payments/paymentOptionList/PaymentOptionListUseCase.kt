// Stand-in for the payment SDK's option list use case (the SDK is not rebuilt): the options loaded
// for a payment.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.payment.loadOptionList.LoadOptionListUseCase

class PaymentOptionListUseCase(private val loadOptionList: LoadOptionListUseCase) {
    fun loadPaymentOptions(amount: Amount, paymentMethodId: String?): PaymentOptionsListState =
        PaymentOptionsListState.OptionsLoaded(loadOptionList.load())
}

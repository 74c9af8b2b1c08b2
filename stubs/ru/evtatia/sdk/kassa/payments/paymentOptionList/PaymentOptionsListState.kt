// Stand-in for the payment SDK's option list steps (the SDK is not rebuilt): options loaded, an
// option chosen (saved instrument id, option number), or gone on to pay.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.model.PaymentOption

sealed class PaymentOptionsListState {
    data class OptionsLoaded(val options: List<PaymentOption>) : PaymentOptionsListState()

    data class SelectOption(val instrumentId: String?, val optionId: Int) : PaymentOptionsListState()

    object Proceeded : PaymentOptionsListState()
}

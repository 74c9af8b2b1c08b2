// Stand-in for the payment SDK's option list as shown (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.model.PaymentOption

sealed class PaymentOptionsListViewState {
    data class Content(val options: List<PaymentOption>) : PaymentOptionsListViewState()
}

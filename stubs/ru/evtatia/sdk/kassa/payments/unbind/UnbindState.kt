// Stand-in for the payment SDK's card unbinding steps (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.kassa.payments.model.PaymentInstrumentBankCard

sealed class UnbindState {
    object InitialInfo : UnbindState()

    object InitialContent : UnbindState()

    data class Unbinding(val data: PaymentInstrumentBankCard) : UnbindState()
}

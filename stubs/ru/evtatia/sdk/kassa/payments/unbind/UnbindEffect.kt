// Stand-in for the payment SDK's card unbinding effects (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.kassa.payments.model.PaymentInstrumentBankCard

sealed class UnbindEffect {
    data class UnbindSuccess(val data: PaymentInstrumentBankCard) : UnbindEffect()

    data class UnbindFailed(val data: PaymentInstrumentBankCard) : UnbindEffect()
}

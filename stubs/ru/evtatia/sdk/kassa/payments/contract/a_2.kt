// Stand-in for the payment SDK's payment contract actions (renamed a_2; the SDK is not rebuilt):
// j_2 pays with the entered data (new card, saved card's code, phone), l_2 with a saved card.
package ru.evtatia.sdk.kassa.payments.contract

import ru.evtatia.sdk.kassa.payments.model.PaymentInstrumentBankCard

sealed class a_2 {
    class j_2(val info: Any?) : a_2()

    class l_2(val instrument: PaymentInstrumentBankCard, val csc: String?) : a_2()
}

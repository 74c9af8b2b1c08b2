// Stand-in for the payment SDK's payment contract actions (the SDK is not rebuilt): Pay pays with
// the entered data (new card, saved card's code, phone), PayWithSavedCard with a saved card.
package ru.evtatia.sdk.kassa.payments.contract

import ru.evtatia.sdk.kassa.payments.model.PaymentInstrumentBankCard

sealed class ContractAction {
    class Pay(val info: Any?) : ContractAction()

    class PayWithSavedCard(val instrument: PaymentInstrumentBankCard, val csc: String?) : ContractAction()
}

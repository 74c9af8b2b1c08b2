// Stand-in for the payment SDK's option list actions (the SDK is not rebuilt): ChooseOption chooses
// an option; a_2, j_2 and m_2 come from the saved-card menu of an option.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

sealed class PaymentOptionsListAction {
    class a_2 private constructor() : PaymentOptionsListAction() {
        companion object {
            @JvmField
            val INSTANCE = a_2()
        }
    }

    class ChooseOption(val title: String, val optionId: Int) : PaymentOptionsListAction()

    class j_2(val title: String, val optionId: Int) : PaymentOptionsListAction()

    class m_2(val title: String, val optionId: Int) : PaymentOptionsListAction()
}

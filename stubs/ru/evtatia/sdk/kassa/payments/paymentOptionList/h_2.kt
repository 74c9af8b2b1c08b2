// Stand-in for the payment SDK's option list actions (renamed h_2; the SDK is not rebuilt): i_2
// chooses an option; a_2, j_2 and m_2 come from the saved-card menu of an option.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

sealed class h_2 {
    class a_2 private constructor() : h_2() {
        companion object {
            @JvmField
            val a = a_2()
        }
    }

    class i_2(val title: String, val optionId: Int) : h_2()

    class j_2(val title: String, val optionId: Int) : h_2()

    class m_2(val title: String, val optionId: Int) : h_2()
}

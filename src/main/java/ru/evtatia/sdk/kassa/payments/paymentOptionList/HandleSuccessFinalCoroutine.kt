/*
 * Returns a SelectOption state that carries null and the wrapped option's id.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.model.PaymentOption

class HandleSuccessFinalCoroutine(private val option: PaymentOption) {

    suspend operator fun invoke() = PaymentOptionsListState.SelectOption(null, option.id)
}

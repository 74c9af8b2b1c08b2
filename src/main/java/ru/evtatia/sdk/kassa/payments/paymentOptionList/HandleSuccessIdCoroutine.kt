/*
 * When invoked, it returns a SelectOption state with null and the wrapped option's id.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.model.PaymentOption

class HandleSuccessIdCoroutine(private val option: PaymentOption) {

    suspend operator fun invoke() = PaymentOptionsListState.SelectOption(null, option.id)
}

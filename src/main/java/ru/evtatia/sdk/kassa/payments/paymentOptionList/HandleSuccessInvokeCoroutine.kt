/*
 * Passes the state held by the transition to the business logic's showState callback and returns
 * whatever that call returns.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import outcome.Outcome.Transition

class HandleSuccessInvokeCoroutine(
    private val logic: PaymentOptionsListBusinessLogic,
    private val transition: Transition<PaymentOptionsListViewState.Content, PaymentOptionsListState>
) {

    suspend operator fun invoke() = logic.showState.invoke(transition.state)
}

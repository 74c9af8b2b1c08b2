/*
 * Transition handler that launches a new WhenWaitingForAuthAmountCoroutine on each call, so
 * payment options are loaded again for the configured amount.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import outcome.Outcome.Transition
import ru.evtatia.sdk.march.launch

class WaitingForAuthLambda(
    private val logic: PaymentOptionsListBusinessLogic
) : (Transition<*, PaymentOptionsListState>) -> Unit {

    override fun invoke(coroutineScope: Transition<*, PaymentOptionsListState>) {
        coroutineScope.launch(
            WhenWaitingForAuthAmountCoroutine(logic)::invoke
        )
    }
}

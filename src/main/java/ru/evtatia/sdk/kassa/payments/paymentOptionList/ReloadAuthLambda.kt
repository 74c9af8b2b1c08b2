/*
 * Turns the business logic into a transition handler that launches a ReloadAuthAction built from
 * that logic and the incoming transition.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import outcome.Outcome.Transition
import ru.evtatia.sdk.march.launch

class ReloadAuthLambda(private val logic: PaymentOptionsListBusinessLogic) :
    (Transition<*, PaymentOptionsListState>) -> Unit {

    override fun invoke(coroutineScope: Transition<*, PaymentOptionsListState>) {
        // A new action is created on each call and bound to this transition.
        coroutineScope.launch(ReloadAuthAction(logic, coroutineScope)::invoke)
    }
}

/*
 * Transition handler that first registers a ShowContentCoroutine side effect and then launches the
 * logic's source, both on the given transition.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import outcome.Outcome.Transition
import ru.evtatia.sdk.march.launch
import ru.evtatia.sdk.march.sideEffect

class ShowContentLambda(
    private val logic: PaymentOptionsListBusinessLogic
) : (Transition<*, PaymentOptionsListState>) -> Unit {

    override fun invoke(coroutineScope: Transition<*, PaymentOptionsListState>) {
        // The side effect is registered before source is launched.
        coroutineScope.sideEffect(ShowContentCoroutine(logic)::invoke)
        coroutineScope.launch(logic.source)
    }
}

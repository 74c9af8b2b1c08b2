/*
 * Transition handler that passes its transition and the captured state to handleOptionsLoaded on
 * the business logic.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import outcome.Outcome.Transition

class ShowOptionsStateLambda(
    private val state: PaymentOptionsListState,
    private val logic: PaymentOptionsListBusinessLogic
) : (Transition<*, PaymentOptionsListState>) -> Unit {

    override fun invoke(coroutineScope: Transition<*, PaymentOptionsListState>) {
        // The state must be OptionsLoaded, because any other subtype makes this cast throw
        // ClassCastException.
        logic.handleOptionsLoaded(coroutineScope, state as PaymentOptionsListState.OptionsLoaded)
    }
}

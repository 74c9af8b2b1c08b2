/*
 * Loads the payment options for the configured amount, with null as the second argument, and
 * returns the resulting list state.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

class WhenWaitingForAuthAmountCoroutine(private val logic: PaymentOptionsListBusinessLogic) {

    suspend operator fun invoke(): PaymentOptionsListState {
        return logic.paymentOptionsListUseCase.loadPaymentOptions(logic.paymentParameters.amount, null)
    }
}

/*
 * Only emits the Proceed effect through the logic's showEffect callback and returns no state.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

class WhenWaitingForAuthInvokeCoroutine(private val logic: PaymentOptionsListBusinessLogic) {

    suspend operator fun invoke() {
        logic.showEffect.invoke(PaymentOptionsListEffect.Proceed)
    }
}

// Stand-in for the payment SDK's reload of the options after a sign-in (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import outcome.Outcome

class ReloadAuthAction(
    private val logic: PaymentOptionsListBusinessLogic,
    private val transition: Outcome.Transition<*, PaymentOptionsListState>
) {
    suspend operator fun invoke(): PaymentOptionsListState =
        logic.paymentOptionsListUseCase.loadPaymentOptions(logic.paymentParameters.amount, null)
}

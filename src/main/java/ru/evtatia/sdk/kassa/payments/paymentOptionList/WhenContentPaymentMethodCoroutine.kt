package ru.evtatia.sdk.kassa.payments.paymentOptionList

class WhenContentPaymentMethodCoroutine(private val logic: PaymentOptionsListBusinessLogic) {

    suspend operator fun invoke(): PaymentOptionsListState {
        // Logout always runs first, whichever branch follows.
        logic.logoutUseCase.logout()
        // With a single payment method the list is skipped and the flow proceeds directly
        return if (logic.paymentParameters.paymentMethodTypes.size == 1) {
            logic.showEffect.invoke(PaymentOptionsListEffect.Proceed)
            PaymentOptionsListState.Proceeded
        } else {
            logic.paymentOptionsListUseCase.loadPaymentOptions(logic.paymentParameters.amount, null)
        }
    }
}

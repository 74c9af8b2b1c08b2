// Stand-in for the payment SDK's option list logic (the SDK is not rebuilt): what the option list
// steps use, and the showing of loaded options.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import outcome.Outcome
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.secure.SecureSession
import ru.evtatia.sdk.march.launch

class PaymentOptionsListBusinessLogic(
    val showState: suspend (PaymentOptionsListViewState) -> PaymentOptionsListState,
    val showEffect: suspend (PaymentOptionsListEffect) -> Unit,
    val source: suspend () -> PaymentOptionsListState,
    val paymentParameters: PaymentParameters,
    val paymentOptionsListUseCase: PaymentOptionListUseCase,
    val logoutUseCase: SecureSession
) {
    fun handleOptionsLoaded(
        transition: Outcome.Transition<*, PaymentOptionsListState>,
        state: PaymentOptionsListState.OptionsLoaded
    ) {
        transition.launch { showState(PaymentOptionsListViewState.Content(state.options)) }
    }
}

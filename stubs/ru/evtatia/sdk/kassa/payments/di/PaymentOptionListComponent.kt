// Stand-in for the payment SDK's option list component (the SDK is not rebuilt): the view model of
// the option list screen. It shows the options of the payment; choosing one
// (PaymentOptionsListAction.ChooseOption) selects it, other actions leave the list as it is.
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListUseCase
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListState
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListAction

class PaymentOptionListComponent(
    module: Any,
    context: Provider<*>,
    private val useCase: Provider<*>,
    private val paymentParameters: Provider<*>,
    testSessionId: Provider<*>,
    metrics: Provider<*>,
    tokenizeMetrics: Provider<*>,
    userMetrics: Provider<*>,
    contract: Provider<*>,
    providerBuilder: Provider<*>,
    unbindOption: Provider<*>,
    paymentOptionList: Provider<*>,
    config: Provider<*>,
    testParameters: Provider<*>,
    configRepository: Provider<*>
) : Factory<em.RuntimeViewModel<PaymentOptionsListState, Any, Any>> {

    override fun get(): em.RuntimeViewModel<PaymentOptionsListState, Any, Any> {
        val options = useCase.get() as PaymentOptionListUseCase
        val parameters = paymentParameters.get() as PaymentParameters
        return em.RuntimeViewModel(
            { dependencies ->
                val loaded = options.loadPaymentOptions(parameters.amount, parameters.paymentMethodId)
                em.Out(loaded, listOf(suspend { dependencies.showState(loaded) }))
            },
            { dependencies ->
                { state, action ->
                    val next = if (action is PaymentOptionsListAction.ChooseOption) PaymentOptionsListState.SelectOption(null, action.optionId) else state
                    em.Out(next, listOf(suspend { dependencies.showState(next) }))
                }
            }
        )
    }
}

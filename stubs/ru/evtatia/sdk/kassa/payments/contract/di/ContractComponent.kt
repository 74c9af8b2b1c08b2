// Stand-in for the payment SDK's contract component (the SDK is not rebuilt): the view model of the
// payment contract screen. Paying (ContractAction.Pay with the entered data,
// ContractAction.PayWithSavedCard with a saved card) asks the payment service, and its answer (the
// payment token, or none: not paid) is the screen's effect.
package ru.evtatia.sdk.kassa.payments.contract.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.contract.ContractAction
import ru.evtatia.sdk.kassa.payments.contract.ContractState
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository

class ContractComponent(
    module: Any,
    context: Provider<*>,
    useCase: ContractUseCaseFactory<*>,
    private val paymentParameters: Provider<*>,
    testParameters: Provider<*>,
    private val repository: Provider<*>,
    metrics: Provider<*>,
    tokenizeMetrics: Provider<*>,
    providerBuilder: Provider<*>,
    paymentMethod: Provider<*>,
    secureData: Provider<*>,
    userMetrics: Provider<*>,
    paymentOptionList: Provider<*>,
    configRepository: Provider<*>
) : Factory<em.RuntimeViewModel<ContractState, Any, TokenizationResult?>> {

    override fun get(): em.RuntimeViewModel<ContractState, Any, TokenizationResult?> {
        val parameters = paymentParameters.get() as PaymentParameters
        val payments = repository.get() as PaymentRepository
        val content: ContractState = ContractState.Content(null, parameters)
        return em.RuntimeViewModel(
            { dependencies -> em.Out(content, listOf(suspend { dependencies.showState(content) })) },
            { dependencies ->
                { state, action ->
                    val instrument = when (action) {
                        is ContractAction.Pay -> action.info
                        is ContractAction.PayWithSavedCard -> action.instrument
                        else -> null
                    }
                    if (action is ContractAction) {
                        em.Out(state, listOf(suspend {
                            dependencies.showEffect(payments.tokenize(parameters.amount, instrument)?.let(::TokenizationResult))
                            dependencies.source()
                        }))
                    } else {
                        em.Out(state, listOf(suspend { dependencies.showState(state) }))
                    }
                }
            }
        )
    }
}

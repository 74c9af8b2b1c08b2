// Stand-in for the payment SDK's contract component (the SDK is not rebuilt): the view model of the
// payment contract screen. Paying (a_2.j_2 with the entered data, a_2.l_2 with a saved card) asks
// the payment service, and its answer (the payment token, or none: not paid) is the screen's effect.
package ru.evtatia.sdk.kassa.payments.contract.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.contract.a_2
import ru.evtatia.sdk.kassa.payments.contract.s0_2
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository

class ContractComponent(
    module: Any,
    context: ProviderFactory<*>,
    useCase: ContractUseCaseFactory,
    private val paymentParameters: ProviderFactory<*>,
    testParameters: ProviderFactory<*>,
    private val repository: ProviderFactory<*>,
    metrics: ProviderFactory<*>,
    tokenizeMetrics: ProviderFactory<*>,
    providerBuilder: ProviderFactory<*>,
    paymentMethod: ProviderFactory<*>,
    secureData: ProviderFactory<*>,
    userMetrics: ProviderFactory<*>,
    paymentOptionList: ProviderFactory<*>,
    configRepository: ProviderFactory<*>
) : ProviderFactory<em.RuntimeViewModel<s0_2, Any, TokenizationResult?>> {

    override fun get(): em.RuntimeViewModel<s0_2, Any, TokenizationResult?> {
        val parameters = paymentParameters.get() as PaymentParameters
        val payments = repository.get() as PaymentRepository
        val content: s0_2 = s0_2.g_2(null, parameters)
        return em.RuntimeViewModel(
            { dependencies -> em.Out(content, listOf(suspend { dependencies.showState(content) })) },
            { dependencies ->
                { state, action ->
                    val instrument = when (action) {
                        is a_2.j_2 -> action.info
                        is a_2.l_2 -> action.instrument
                        else -> null
                    }
                    if (action is a_2) {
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

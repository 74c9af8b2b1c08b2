// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the payment confirmation it is given, 1 the unbinding of a saved card.
package ru.evtatia.sdk.kassa.payments.contract.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardUseCase

class ContractUseCaseFactory(
    module: Any,
    first: Any,
    private val second: ProviderFactory<*>,
    third: ProviderFactory<*>,
    fourth: ProviderFactory<*>,
    fifth: Any,
    private val mode: Int
) : ProviderFactory<Any?> {
    override fun get(): Any? = if (mode == 0) second.get() else UnbindCardUseCase()
}

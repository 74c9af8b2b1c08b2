// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the payment confirmation it is given, 1 the unbinding of a saved card.
package ru.evtatia.sdk.kassa.payments.contract.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardUseCase

class ContractUseCaseFactory<T>(
    module: Any,
    first: Any,
    private val second: Provider<*>,
    third: Provider<*>,
    fourth: Provider<*>,
    fifth: Any,
    private val mode: Int
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = (if (mode == 0) second.get() else UnbindCardUseCase()) as T
}

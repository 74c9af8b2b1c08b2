// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the failure mapping, 1 the payment option use case.
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.api.failures.FailuresMapper
import ru.evtatia.sdk.kassa.payments.payment.PaymentOptionUseCase

class SingleDependencyFactory(module: Any, private val mode: Int) : ProviderFactory<Any> {
    override fun get(): Any = if (mode == 0) FailuresMapper() else PaymentOptionUseCase()
}

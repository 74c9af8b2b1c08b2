// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the failure mapping, 1 the payment option use case.
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import ru.evtatia.sdk.kassa.payments.api.failures.FailuresMapper
import ru.evtatia.sdk.kassa.payments.payment.PaymentOptionUseCase

class SingleDependencyFactory<T>(module: Any, private val mode: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = (if (mode == 0) FailuresMapper() else PaymentOptionUseCase()) as T
}

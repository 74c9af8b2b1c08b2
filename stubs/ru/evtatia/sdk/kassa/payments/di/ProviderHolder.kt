// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the error texts, 1 the payment method use case, 2 the wallet sign-in data it is given.
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter
import ru.evtatia.sdk.kassa.payments.payment.PaymentMethodUseCase

class ProviderHolder<T>(module: Any, private val dependency: Provider<*>, private val mode: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (mode) {
        0 -> ErrorFormatter()
        1 -> PaymentMethodUseCase()
        else -> dependency.get()
    } as T
}

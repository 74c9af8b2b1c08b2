// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the payment parameters it is given, 1 the payment service, 2 the configuration source.
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.metrics.ConfigSource
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepositoryImpl

class ProviderBuilder<T>(
    module: Any,
    first: Provider<*>,
    private val second: Provider<*>,
    third: Provider<*>,
    private val mode: Int
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (mode) {
        0 -> second.get()
        1 -> PaymentRepositoryImpl()
        else -> ConfigSource()
    } as T
}

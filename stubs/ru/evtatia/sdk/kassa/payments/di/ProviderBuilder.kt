// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the payment parameters it is given, 1 the payment service, 2 the configuration source.
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.metrics.ConfigSource
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepositoryImpl

class ProviderBuilder(
    module: Any,
    first: ProviderFactory<*>,
    private val second: ProviderFactory<*>,
    third: ProviderFactory<*>,
    private val mode: Int
) : ProviderFactory<Any?> {
    override fun get(): Any? = when (mode) {
        0 -> second.get()
        1 -> PaymentRepositoryImpl()
        else -> ConfigSource()
    }
}

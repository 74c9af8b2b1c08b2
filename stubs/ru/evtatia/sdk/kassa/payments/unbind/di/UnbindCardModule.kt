// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 1 the
// tokenization metrics; 0 the card unbinding it is given.
package ru.evtatia.sdk.kassa.payments.unbind.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeMetrics

class UnbindCardModule(module: Any, private val first: ProviderFactory<*>, second: ProviderFactory<*>, private val mode: Int) :
    ProviderFactory<Any?> {
    override fun get(): Any? = if (mode == 1) TokenizeMetrics() else first.get()
}

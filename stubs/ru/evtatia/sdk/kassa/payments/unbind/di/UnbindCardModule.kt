// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 1 the
// tokenization metrics; 0 the card unbinding it is given.
package ru.evtatia.sdk.kassa.payments.unbind.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeMetrics

class UnbindCardModule<T>(module: Any, private val first: Provider<*>, second: Provider<*>, private val mode: Int) :
    Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = (if (mode == 1) TokenizeMetrics() else first.get()) as T
}

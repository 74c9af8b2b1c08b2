// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the configuration it is given, 1 the error reporter.
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter

class DualDependencyFactory<T>(module: Any, private val dependency: Provider<*>, private val mode: Int) :
    Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = (if (mode == 0) dependency.get() else ErrorReporter()) as T
}

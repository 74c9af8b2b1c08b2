// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the configuration it is given, 1 the error reporter.
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter

class DualDependencyFactory(module: Any, private val dependency: ProviderFactory<*>, private val mode: Int) :
    ProviderFactory<Any?> {
    override fun get(): Any? = if (mode == 0) dependency.get() else ErrorReporter()
}

// Stand-in for the payment SDK's provider of its metrics (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.metrics.Reporter

class MetricsFactory(
    module: Any,
    reporter: Provider<*>,
    testParameters: Provider<*>,
    context: Provider<*>
) : Factory<Reporter> {
    override fun get() = Reporter()
}

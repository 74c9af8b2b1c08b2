// Stand-in for the payment SDK's provider of its metrics (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.metrics.Reporter

class MetricsFactory(
    module: Any,
    reporter: ProviderFactory<*>,
    testParameters: ProviderFactory<*>,
    context: ProviderFactory<*>
) : ProviderFactory<Reporter> {
    override fun get() = Reporter()
}

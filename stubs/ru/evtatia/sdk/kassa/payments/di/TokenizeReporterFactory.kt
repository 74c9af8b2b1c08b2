// Stand-in for the payment SDK's provider of its tokenization reporter (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeReporter

class TokenizeReporterFactory(
    module: Any,
    metrics: ProviderFactory<*>,
    tokenizeMetrics: ProviderFactory<*>,
    userMetrics: ProviderFactory<*>
) : ProviderFactory<TokenizeReporter> {
    override fun get() = TokenizeReporter()
}

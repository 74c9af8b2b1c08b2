// Stand-in for the payment SDK's provider of its tokenization reporter (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeReporter

class TokenizeReporterFactory(
    module: Any,
    metrics: Provider<*>,
    tokenizeMetrics: Provider<*>,
    userMetrics: Provider<*>
) : Factory<TokenizeReporter> {
    override fun get() = TokenizeReporter()
}

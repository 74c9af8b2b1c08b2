// Stand-in for the payment SDK's tokenization screen factory (the SDK is not rebuilt). The stand-in
// pays on the contract screen and has no separate tokenization screen.
package ru.evtatia.sdk.kassa.payments.tokenize.di

import dagger.internal.Factory
import javax.inject.Provider

class TokenizeFactory(
    module: Any,
    component: TokenizeComponent,
    metrics: Provider<*>,
    tokenizeReporter: Provider<*>,
    paymentParameters: Provider<*>,
    uiParameters: Provider<*>,
    secureData: Provider<*>,
    tokenizeMetrics: Provider<*>,
    userMetrics: Provider<*>
) : Factory<Any> {
    override fun get(): Any = throw UnsupportedOperationException("the payment SDK stand-in pays on the contract screen")
}

// Stand-in for the payment SDK's tokenization screen factory (the SDK is not rebuilt). The stand-in
// pays on the contract screen and has no separate tokenization screen.
package ru.evtatia.sdk.kassa.payments.tokenize.di

import inject.ProviderFactory

class TokenizeFactory(
    module: Any,
    component: TokenizeComponent,
    metrics: ProviderFactory<*>,
    tokenizeReporter: ProviderFactory<*>,
    paymentParameters: ProviderFactory<*>,
    uiParameters: ProviderFactory<*>,
    secureData: ProviderFactory<*>,
    tokenizeMetrics: ProviderFactory<*>,
    userMetrics: ProviderFactory<*>
) : ProviderFactory<Any> {
    override fun get(): Any = throw UnsupportedOperationException("the payment SDK stand-in pays on the contract screen")
}

// Stand-in for the payment SDK's wallet sign-in component (the SDK is not rebuilt). The stand-in
// offers no wallet payment and has no wallet sign-in screen.
package ru.evtatia.sdk.kassa.payments.userAuth.di

import inject.ProviderFactory

class MoneyAuthComponent(
    module: Any,
    metrics: ProviderFactory<*>,
    paymentParameters: ProviderFactory<*>,
    tmx: ProviderFactory<*>,
    payment: ProviderFactory<*>,
    secureData: ProviderFactory<*>,
    paymentOptionListUseCase: ProviderFactory<*>,
    moneyAuth: ProviderFactory<*>,
    paymentMethod: ProviderFactory<*>
) : ProviderFactory<Any> {
    override fun get(): Any = throw UnsupportedOperationException("the payment SDK stand-in offers no wallet sign-in")
}

// Stand-in for the payment SDK's wallet sign-in component (the SDK is not rebuilt). The stand-in
// offers no wallet payment and has no wallet sign-in screen.
package ru.evtatia.sdk.kassa.payments.userAuth.di

import dagger.internal.Factory
import javax.inject.Provider

class MoneyAuthComponent(
    module: Any,
    metrics: Provider<*>,
    paymentParameters: Provider<*>,
    tmx: Provider<*>,
    payment: Provider<*>,
    secureData: Provider<*>,
    paymentOptionListUseCase: Provider<*>,
    moneyAuth: Provider<*>,
    paymentMethod: Provider<*>
) : Factory<Any> {
    override fun get(): Any = throw UnsupportedOperationException("the payment SDK stand-in offers no wallet sign-in")
}

// Stand-in for the payment SDK's card unbinding component (the SDK is not rebuilt). The stand-in
// keeps no bound cards and has no unbinding screen.
package ru.evtatia.sdk.kassa.payments.unbind.di

import inject.ProviderFactory

class UnbindCardComponent(module: Any, metrics: ProviderFactory<*>, useCase: ProviderFactory<*>) : ProviderFactory<Any> {
    override fun get(): Any = throw UnsupportedOperationException("the payment SDK stand-in keeps no bound cards")
}

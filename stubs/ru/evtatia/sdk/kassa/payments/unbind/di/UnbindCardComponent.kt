// Stand-in for the payment SDK's card unbinding component (the SDK is not rebuilt). The stand-in
// keeps no bound cards and has no unbinding screen.
package ru.evtatia.sdk.kassa.payments.unbind.di

import dagger.internal.Factory
import javax.inject.Provider

class UnbindCardComponent(module: Any, metrics: Provider<*>, useCase: Provider<*>) : Factory<Any> {
    override fun get(): Any = throw UnsupportedOperationException("the payment SDK stand-in keeps no bound cards")
}

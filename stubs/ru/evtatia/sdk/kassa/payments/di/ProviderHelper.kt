// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the secure-storage wrapper, 1 the navigation.
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.navigation.Navigation
import ru.evtatia.sdk.kassa.payments.secure.SecureWrapper

class ProviderHelper(module: Any, first: ProviderFactory<*>, second: ProviderFactory<*>, private val mode: Int) : ProviderFactory<Any> {
    override fun get(): Any = if (mode == 0) SecureWrapper() else Navigation()
}

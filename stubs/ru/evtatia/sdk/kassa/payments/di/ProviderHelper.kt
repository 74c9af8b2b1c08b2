// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the secure-storage wrapper, 1 the navigation.
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.navigation.Navigation
import ru.evtatia.sdk.kassa.payments.secure.SecureWrapper

class ProviderHelper<T>(module: Any, first: Provider<*>, second: Provider<*>, private val mode: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = (if (mode == 0) SecureWrapper() else Navigation()) as T
}

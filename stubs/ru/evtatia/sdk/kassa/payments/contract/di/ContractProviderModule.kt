// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the contract repository it is given, 1 the secure repository; 2, the AppMetrica reporter, is not
// part of the stand-in, which reports nothing.
package ru.evtatia.sdk.kassa.payments.contract.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.secure.SecureRepository

class ContractProviderModule<T>(module: Any, private val dependency: Provider<*>, private val mode: Int) :
    Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (mode) {
        0 -> dependency.get()
        1 -> SecureRepository()
        else -> throw UnsupportedOperationException("the payment SDK stand-in reports nothing to AppMetrica")
    } as T
}

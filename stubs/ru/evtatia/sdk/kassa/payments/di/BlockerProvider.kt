// Stand-in for the payment SDK's provider of its secure-storage blocker (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.secure.SecureBlocker

class BlockerProvider(module: Any, context: Provider<*>, logger: Provider<*>) : Factory<SecureBlocker> {
    override fun get() = SecureBlocker()
}

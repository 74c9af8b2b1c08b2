// Stand-in for the payment SDK's provider of its secure-storage blocker (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.secure.SecureBlocker

class BlockerProvider(module: Any, context: ProviderFactory<*>, logger: ProviderFactory<*>) : ProviderFactory<SecureBlocker> {
    override fun get() = SecureBlocker()
}

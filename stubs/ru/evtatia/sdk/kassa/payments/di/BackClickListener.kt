// Stand-in for the payment SDK's provider of its secure session (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.secure.SecureSession

class BackClickListener(module: Any, repository: ProviderFactory<*>, blocker: ProviderFactory<*>) : ProviderFactory<SecureSession> {
    override fun get() = SecureSession()
}

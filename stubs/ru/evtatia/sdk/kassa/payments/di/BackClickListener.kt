// Stand-in for the payment SDK's provider of its secure session (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.secure.SecureSession

class BackClickListener(module: Any, repository: Provider<*>, blocker: Provider<*>) : Factory<SecureSession> {
    override fun get() = SecureSession()
}

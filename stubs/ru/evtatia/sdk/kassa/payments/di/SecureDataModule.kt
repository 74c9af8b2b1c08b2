// Stand-in for the payment SDK's provider of its secure data (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.secure.SecureData

class SecureDataModule(module: Any, first: Provider<*>, second: Provider<*>, third: Any, mode: Int) :
    Factory<SecureData> {
    override fun get() = SecureData()
}

// Stand-in for the payment SDK's provider of its secure data (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.secure.SecureData

class SecureDataModule(module: Any, first: ProviderFactory<*>, second: ProviderFactory<*>, third: Any, mode: Int) :
    ProviderFactory<SecureData> {
    override fun get() = SecureData()
}

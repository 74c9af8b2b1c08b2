// Stand-in for the payment SDK's provider of its remote configuration (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.config

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.di.NetworkModule

class ConfigRepositoryProviderModule(
    module: Any,
    context: ProviderFactory<*>,
    config: ProviderFactory<*>,
    testParameters: ProviderFactory<*>,
    network: NetworkModule,
    failures: ProviderFactory<*>
) : ProviderFactory<ConfigRepository> {
    override fun get() = ConfigRepository()
}

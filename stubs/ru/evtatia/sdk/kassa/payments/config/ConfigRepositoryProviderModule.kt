// Stand-in for the payment SDK's provider of its remote configuration (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.config

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.di.NetworkModule

class ConfigRepositoryProviderModule(
    module: Any,
    context: Provider<*>,
    config: Provider<*>,
    testParameters: Provider<*>,
    network: NetworkModule,
    failures: Provider<*>
) : Factory<ConfigRepository> {
    override fun get() = ConfigRepository()
}

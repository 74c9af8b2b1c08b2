// Stand-in for the payment SDK's provider of its logger (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.metrics.Logger

class ProviderBuilderLogger(module: Any, reporter: Provider<*>) : Factory<Logger> {
    override fun get() = Logger()
}

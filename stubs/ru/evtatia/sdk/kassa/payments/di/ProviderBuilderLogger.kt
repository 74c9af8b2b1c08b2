// Stand-in for the payment SDK's provider of its logger (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.metrics.Logger

class ProviderBuilderLogger(module: Any, reporter: ProviderFactory<*>) : ProviderFactory<Logger> {
    override fun get() = Logger()
}

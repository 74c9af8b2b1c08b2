// Stand-in for the payment SDK's provider of its device profiler (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.yooprofiler.YooProfiler

class AppHostHolder(module: Any, context: ProviderFactory<*>) : ProviderFactory<YooProfiler> {
    override fun get() = YooProfiler()
}

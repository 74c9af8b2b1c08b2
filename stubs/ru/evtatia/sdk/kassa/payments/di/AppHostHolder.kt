// Stand-in for the payment SDK's provider of its device profiler (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.yooprofiler.YooProfiler

class AppHostHolder(module: Any, context: Provider<*>) : Factory<YooProfiler> {
    override fun get() = YooProfiler()
}

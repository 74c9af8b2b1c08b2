// Stand-in for the payment SDK's network module (the SDK is not rebuilt): its HTTP client.
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class NetworkModule(module: Any, context: Provider<*>, testParameters: Provider<*>) :
    Factory<OkHttpClient> {
    private val client by lazy { OkHttpClient() }

    override fun get() = client
}

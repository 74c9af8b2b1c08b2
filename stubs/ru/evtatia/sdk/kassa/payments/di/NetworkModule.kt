// Stand-in for the payment SDK's network module (the SDK is not rebuilt): its HTTP client.
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import okhttp3.OkHttpClient

class NetworkModule(module: Any, context: ProviderFactory<*>, testParameters: ProviderFactory<*>) :
    ProviderFactory<OkHttpClient> {
    private val client by lazy { OkHttpClient() }

    override fun get() = client
}

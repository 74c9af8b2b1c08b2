// Stand-in for the payment SDK's API module (the SDK is not rebuilt): what its API calls are made
// from.
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory

class ApiModuleHolder(
    module: Any,
    val context: ProviderFactory<*>,
    val testParameters: ProviderFactory<*>,
    val paymentParameters: ProviderFactory<*>,
    val secureData: ProviderFactory<*>
)

// Stand-in for the payment SDK's API module (the SDK is not rebuilt): what its API calls are made
// from.
package ru.evtatia.sdk.kassa.payments.di

import javax.inject.Provider

class ApiModuleHolder(
    module: Any,
    val context: Provider<*>,
    val testParameters: Provider<*>,
    val paymentParameters: Provider<*>,
    val secureData: Provider<*>
)

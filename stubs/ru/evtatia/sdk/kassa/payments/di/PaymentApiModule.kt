// Stand-in for the payment SDK's payment API module (the SDK is not rebuilt): what its payment API
// calls are made from.
package ru.evtatia.sdk.kassa.payments.di

import com.google.gson.Gson
import javax.inject.Provider

class PaymentApiModule(
    val gson: Provider<Gson>,
    val context: Provider<*>,
    val network: NetworkModule,
    val config: Provider<*>
)

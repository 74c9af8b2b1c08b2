// Stand-in for the payment SDK's payment flow module (the SDK is not rebuilt): what the payment
// flow is made from.
package ru.evtatia.sdk.kassa.payments.di

import com.google.gson.Gson
import javax.inject.Provider

class PaymentFlowModule(
    val gson: Provider<Gson>,
    val checkoutState: CheckoutState,
    val paymentApi: PaymentApiModule,
    val secureData: Provider<*>,
    val paymentParameters: Provider<*>,
    val testParameters: Provider<*>
)

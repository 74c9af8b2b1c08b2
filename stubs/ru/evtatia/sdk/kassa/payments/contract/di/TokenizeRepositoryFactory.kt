// Stand-in for the payment SDK's tokenization repository module (the SDK is not rebuilt): what
// tokenization is made from.
package ru.evtatia.sdk.kassa.payments.contract.di

import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.di.CheckoutState
import ru.evtatia.sdk.kassa.payments.di.PaymentApiModule

class TokenizeRepositoryFactory(
    module: Any,
    val checkoutState: CheckoutState,
    val testParameters: Provider<*>,
    val paymentApi: PaymentApiModule,
    val secureData: Provider<*>,
    val paymentParameters: Provider<*>,
    val yooProfiler: Provider<*>,
    val tmx: Provider<*>
)

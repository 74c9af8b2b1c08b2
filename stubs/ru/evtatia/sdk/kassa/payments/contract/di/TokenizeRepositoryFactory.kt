// Stand-in for the payment SDK's tokenization repository module (the SDK is not rebuilt): what
// tokenization is made from.
package ru.evtatia.sdk.kassa.payments.contract.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.di.CheckoutState
import ru.evtatia.sdk.kassa.payments.di.PaymentApiModule

class TokenizeRepositoryFactory(
    module: Any,
    val checkoutState: CheckoutState,
    val testParameters: ProviderFactory<*>,
    val paymentApi: PaymentApiModule,
    val secureData: ProviderFactory<*>,
    val paymentParameters: ProviderFactory<*>,
    val yooProfiler: ProviderFactory<*>,
    val tmx: ProviderFactory<*>
)

// Stand-in for the payment SDK's provider of the payment confirmation repository (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.di.CheckoutState
import ru.evtatia.sdk.kassa.payments.di.PaymentApiModule
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthRepository

class PaymentAuthRepositoryModule(
    module: Any,
    paymentApi: PaymentApiModule,
    checkoutState: CheckoutState,
    secureData: Provider<*>,
    paymentParameters: Provider<*>,
    yooProfiler: Provider<*>,
    tmx: Provider<*>
) : Factory<PaymentAuthRepository> {
    override fun get() = PaymentAuthRepository()
}

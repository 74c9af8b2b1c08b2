// Stand-in for the payment SDK's provider of the payment confirmation factory (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFactory

class PaymentAuthModule(module: Any, secure: Provider<*>) : Factory<PaymentAuthFactory> {
    override fun get() = PaymentAuthFactory()
}

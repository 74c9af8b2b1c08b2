// Stand-in for the payment SDK's provider of the payment confirmation factory (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFactory

class PaymentAuthModule(module: Any, secure: ProviderFactory<*>) : ProviderFactory<PaymentAuthFactory> {
    override fun get() = PaymentAuthFactory()
}

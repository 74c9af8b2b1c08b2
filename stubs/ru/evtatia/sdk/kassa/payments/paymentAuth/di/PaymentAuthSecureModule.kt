// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 1
// the payment confirmation; 0 the payment confirmation repository it is given.
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.payment.PaymentAuth

class PaymentAuthSecureModule(
    module: Any,
    first: ProviderFactory<*>,
    private val second: ProviderFactory<*>,
    private val mode: Int
) : ProviderFactory<Any?> {
    override fun get(): Any? = if (mode == 1) PaymentAuth() else second.get()
}

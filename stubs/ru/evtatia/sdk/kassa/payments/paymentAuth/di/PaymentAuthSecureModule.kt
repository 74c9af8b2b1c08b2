// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 1
// the payment confirmation; 0 the payment confirmation repository it is given.
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.payment.PaymentAuth

class PaymentAuthSecureModule<T>(
    module: Any,
    first: Provider<*>,
    private val second: Provider<*>,
    private val mode: Int
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = (if (mode == 1) PaymentAuth() else second.get()) as T
}

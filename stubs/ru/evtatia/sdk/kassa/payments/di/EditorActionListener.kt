// Stand-in for the payment SDK's provider of its payment service (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepositoryImpl

class EditorActionListener(module: Any, paymentOption: Provider<*>) : Factory<PaymentRepositoryImpl> {
    override fun get() = PaymentRepositoryImpl()
}

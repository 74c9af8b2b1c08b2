// Stand-in for the payment SDK's provider of its payment service (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepositoryImpl

class EditorActionListener(module: Any, paymentOption: ProviderFactory<*>) : ProviderFactory<PaymentRepositoryImpl> {
    override fun get() = PaymentRepositoryImpl()
}

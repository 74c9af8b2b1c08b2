// Stand-in for the payment SDK's provider of the payment confirmation use case (the SDK is not
// rebuilt): the confirmation repository it is given.
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import inject.ProviderFactory

class PaymentAuthUseCaseModule(module: Any, testParameters: ProviderFactory<*>, private val repository: ProviderFactory<*>) :
    ProviderFactory<Any?> {
    override fun get(): Any? = repository.get()
}

// Stand-in for the payment SDK's provider of the payment confirmation use case (the SDK is not
// rebuilt): the confirmation repository it is given.
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import dagger.internal.Factory
import javax.inject.Provider

class PaymentAuthUseCaseModule(module: Any, testParameters: Provider<*>, private val repository: Provider<*>) :
    Factory<Any?> {
    override fun get(): Any? = repository.get()
}

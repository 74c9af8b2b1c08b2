// Stand-in for the payment SDK's provider of the contract repository (the SDK is not rebuilt): the
// contract pays through the payment service.
package ru.evtatia.sdk.kassa.payments.contract.di

import dagger.internal.Factory
import javax.inject.Provider

class ContractRepositoryFactory(
    module: Any,
    context: Provider<*>,
    private val payment: Provider<*>,
    secureData: Provider<*>,
    paymentAuthFlow: Provider<*>,
    tmx: Provider<*>,
    paymentParameters: Provider<*>,
    secureRepository: Provider<*>,
    secureWrapper: Provider<*>,
    secureBlocker: Provider<*>,
    secureSession: Provider<*>,
    paymentMethod: Provider<*>
) : Factory<Any?> {
    override fun get(): Any? = payment.get()
}

// Stand-in for the payment SDK's provider of the contract repository (the SDK is not rebuilt): the
// contract pays through the payment service.
package ru.evtatia.sdk.kassa.payments.contract.di

import inject.ProviderFactory

class ContractRepositoryFactory(
    module: Any,
    context: ProviderFactory<*>,
    private val payment: ProviderFactory<*>,
    secureData: ProviderFactory<*>,
    paymentAuthFlow: ProviderFactory<*>,
    tmx: ProviderFactory<*>,
    paymentParameters: ProviderFactory<*>,
    secureRepository: ProviderFactory<*>,
    secureWrapper: ProviderFactory<*>,
    secureBlocker: ProviderFactory<*>,
    secureSession: ProviderFactory<*>,
    paymentMethod: ProviderFactory<*>
) : ProviderFactory<Any?> {
    override fun get(): Any? = payment.get()
}

// Stand-in for the payment SDK's provider of the payment confirmation interactor (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInteractor

class PaymentAuthProcessModule(
    module: Any,
    useCase: ProviderFactory<*>,
    payment: ProviderFactory<*>,
    paymentAuthFlow: ProviderFactory<*>,
    logger: ProviderFactory<*>
) : ProviderFactory<PaymentAuthInteractor> {
    override fun get() = PaymentAuthInteractor()
}

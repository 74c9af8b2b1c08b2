// Stand-in for the payment SDK's provider of the payment confirmation interactor (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInteractor

class PaymentAuthProcessModule(
    module: Any,
    useCase: Provider<*>,
    payment: Provider<*>,
    paymentAuthFlow: Provider<*>,
    logger: Provider<*>
) : Factory<PaymentAuthInteractor> {
    override fun get() = PaymentAuthInteractor()
}

// Stand-in for the payment SDK's provider of its option list use case (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.payment.loadOptionList.LoadOptionListUseCase
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListUseCase

class PaymentOptionListUseCaseFactory(
    module: Any,
    paymentParameters: Provider<*>,
    private val loadOptionList: Provider<*>,
    paymentRepository: Provider<*>,
    paymentFlow: PaymentFlowModule,
    payment: Provider<*>,
    googlePay: Provider<*>,
    paymentOptionRepository: Provider<*>,
    paymentMethod: Provider<*>,
    paymentOptionList: Provider<*>
) : Factory<PaymentOptionListUseCase> {
    override fun get() = PaymentOptionListUseCase(loadOptionList.get() as LoadOptionListUseCase)
}

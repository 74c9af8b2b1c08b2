// Stand-in for the payment SDK's provider of its option list use case (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.payment.loadOptionList.LoadOptionListUseCase
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListUseCase

class PaymentOptionListUseCaseFactory(
    module: Any,
    paymentParameters: ProviderFactory<*>,
    private val loadOptionList: ProviderFactory<*>,
    paymentRepository: ProviderFactory<*>,
    paymentFlow: PaymentFlowModule,
    payment: ProviderFactory<*>,
    googlePay: ProviderFactory<*>,
    paymentOptionRepository: ProviderFactory<*>,
    paymentMethod: ProviderFactory<*>,
    paymentOptionList: ProviderFactory<*>
) : ProviderFactory<PaymentOptionListUseCase> {
    override fun get() = PaymentOptionListUseCase(loadOptionList.get() as LoadOptionListUseCase)
}

// Stand-in for the payment SDK's provider of option list loading (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.payment.loadOptionList.LoadOptionListUseCase

class ClearClickListener(
    module: Any,
    context: ProviderFactory<*>,
    private val paymentParameters: ProviderFactory<*>,
    testParameters: ProviderFactory<*>,
    logger: ProviderFactory<*>,
    configRepository: ProviderFactory<*>,
    apiHelper: Any
) : ProviderFactory<LoadOptionListUseCase> {
    override fun get() = LoadOptionListUseCase(paymentParameters.get() as PaymentParameters)
}

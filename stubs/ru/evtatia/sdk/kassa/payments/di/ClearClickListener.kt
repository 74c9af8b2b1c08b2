// Stand-in for the payment SDK's provider of option list loading (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.payment.loadOptionList.LoadOptionListUseCase

class ClearClickListener(
    module: Any,
    context: Provider<*>,
    private val paymentParameters: Provider<*>,
    testParameters: Provider<*>,
    logger: Provider<*>,
    configRepository: Provider<*>,
    apiHelper: Any
) : Factory<LoadOptionListUseCase> {
    override fun get() = LoadOptionListUseCase(paymentParameters.get() as PaymentParameters)
}

// Stand-in for the payment SDK's provider of unbinding from the option list (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.paymentOptionList.unbind.UnbindOptionUseCase

class UnbindOptionUseCaseProvider(module: Any, unbindCard: ProviderFactory<*>, paymentMethod: ProviderFactory<*>) :
    ProviderFactory<UnbindOptionUseCase> {
    override fun get() = UnbindOptionUseCase()
}

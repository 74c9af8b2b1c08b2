// Stand-in for the payment SDK's provider of unbinding from the option list (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.paymentOptionList.unbind.UnbindOptionUseCase

class UnbindOptionUseCaseProvider(module: Any, unbindCard: Provider<*>, paymentMethod: Provider<*>) :
    Factory<UnbindOptionUseCase> {
    override fun get() = UnbindOptionUseCase()
}

// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the error texts, 1 the payment method use case, 2 the wallet sign-in data it is given.
package ru.evtatia.sdk.kassa.payments.di

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter
import ru.evtatia.sdk.kassa.payments.payment.PaymentMethodUseCase

class ProviderHolder(module: Any, private val dependency: ProviderFactory<*>, private val mode: Int) : ProviderFactory<Any?> {
    override fun get(): Any? = when (mode) {
        0 -> ErrorFormatter()
        1 -> PaymentMethodUseCase()
        else -> dependency.get()
    }
}

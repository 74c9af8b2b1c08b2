// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). Mode 1 is the
// view model of the payment confirmation screen, built from its first-commit parts (initial step
// and view-model logic); mode 0 gives the failure mapping it is given.
package ru.evtatia.sdk.kassa.payments.di

import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.metrics.Metrics
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInteractor
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.ViewModelFactoryLambda
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.ViewModelInitLambda

class PaymentApiHelper(
    module: Any,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val mode: Int
) : Factory<Any?> {
    override fun get(): Any? =
        if (mode == 1) {
            em.RuntimeViewModel(
                ViewModelInitLambda,
                ViewModelFactoryLambda(
                    (third as Provider<*>).get() as Metrics,
                    (first as Provider<*>).get() as PaymentAuthFactory,
                    (second as Provider<*>).get() as PaymentAuthInteractor
                )
            )
        } else {
            (third as Provider<*>).get()
        }
}

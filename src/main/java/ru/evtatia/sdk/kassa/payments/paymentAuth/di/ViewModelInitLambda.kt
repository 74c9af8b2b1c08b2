/*
 * Builds the view model's first output with VerifyExceeded as the starting state, and launches a
 * source that shows that state through the dependencies' showState.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthState
import ru.evtatia.sdk.march.OutSources

/**
 * Начальное состояние модели представления и запуск его обработки
 */
object ViewModelInitLambda :
    Function1<em.RuntimeViewModelDependencies<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>, em.Out<PaymentAuthState, PaymentAuthEvent>> {
    override fun invoke(scope: em.RuntimeViewModelDependencies<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>): em.Out<PaymentAuthState, PaymentAuthEvent> {
        // Each call makes a new builder, so separate view models do not share one builder's
        // sources.
        val builder = em.Out.Builder<PaymentAuthState.VerifyExceeded, PaymentAuthEvent>(PaymentAuthState.VerifyExceeded)
        OutSources.launch(builder) { scope.showState(builder.state) }
        return em.Out(builder.state, builder.sources)
    }
}

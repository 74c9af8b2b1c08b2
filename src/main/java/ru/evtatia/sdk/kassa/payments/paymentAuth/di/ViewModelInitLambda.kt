package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthState
import ru.evtatia.sdk.march.a_2

/**
 * Начальное состояние модели представления и запуск его обработки
 */
object ViewModelInitLambda :
    Function1<em.g_2<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>, em.e<PaymentAuthState, PaymentAuthEvent>> {
    override fun invoke(scope: em.g_2<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>): em.e<PaymentAuthState, PaymentAuthEvent> {
        // The starting state is always VerifyExceeded, whatever the scope holds.
        val builder = em.e.a_2<PaymentAuthState.VerifyExceeded, PaymentAuthEvent>(PaymentAuthState.VerifyExceeded)
        a_2.a(builder) { scope.a(builder.a) }
        // The result is built after the block has run, so any changes made to builder inside it
        // are included.
        return em.e(builder.a, builder.b)
    }
}

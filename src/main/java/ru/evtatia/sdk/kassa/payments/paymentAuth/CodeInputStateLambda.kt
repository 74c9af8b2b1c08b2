package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.a_2

/**
 * Обработчик нового состояния автомата
 */
class CodeInputStateLambda(private val logic: PaymentAuthBusinessLogic) :
    Function1<em.e.a_2<PaymentAuthState.Confirm, PaymentAuthEvent>, Unit> {
    override fun invoke(scope: em.e.a_2<PaymentAuthState.Confirm, PaymentAuthEvent>) {
        // The scope is typed to PaymentAuthState.Confirm; the only work done here is passing
        // scope.a to logic.process.
        a_2.a(scope) { logic.process(scope.a) }
    }
}

package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.OutSources

/**
 * Обработчик нового состояния автомата
 */
class CodeProcessLambda(private val logic: PaymentAuthBusinessLogic) :
    Function1<em.Out.Builder<PaymentAuthState.Code, PaymentAuthEvent>, Unit> {
    override fun invoke(scope: em.Out.Builder<PaymentAuthState.Code, PaymentAuthEvent>) {
        // The scope is typed to PaymentAuthState.Code; the only work done here is passing
        // scope.state to logic.process.
        OutSources.launch(scope) { logic.process(scope.state) }
    }
}

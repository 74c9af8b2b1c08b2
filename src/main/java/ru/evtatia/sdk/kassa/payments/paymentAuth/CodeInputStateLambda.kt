package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.OutSources

/**
 * Обработчик нового состояния автомата
 */
class CodeInputStateLambda(private val logic: PaymentAuthBusinessLogic) :
    Function1<em.Out.Builder<PaymentAuthState.Confirm, PaymentAuthEvent>, Unit> {
    override fun invoke(scope: em.Out.Builder<PaymentAuthState.Confirm, PaymentAuthEvent>) {
        // The scope is typed to PaymentAuthState.Confirm; the only work done here is passing
        // scope.state to logic.process.
        OutSources.launch(scope) { logic.process(scope.state) }
    }
}

package ru.evtatia.sdk.kassa.payments.paymentAuth

/**
 * Обработчик состояния превышения числа попыток проверки кода
 */
class VerifyExceededSuspendLambda(private val logic: PaymentAuthBusinessLogic, private val scope: em.Out.Builder<PaymentAuthState.VerifyExceeded, PaymentAuthEvent>) {
    /**
     * Suspends until logic.process returns, using the scope fixed at construction.
     */
    suspend fun invoke() = logic.process(scope.state)
}

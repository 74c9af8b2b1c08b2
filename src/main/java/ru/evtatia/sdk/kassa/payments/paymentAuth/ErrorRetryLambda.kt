/*
 * Sends ErrorRetry, carrying the held error's value, to the fragment's store.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

/**
 * Обработчик повтора после ошибки
 */
class ErrorRetryLambda(private val owner: PaymentAuthFragment, private val state: PaymentAuthState) : Function0<Unit> {
    override fun invoke() {
        // The held state must be Error, or the cast throws.
        owner.store.handleAction(PaymentAuthEvent.ErrorRetry((state as PaymentAuthState.Error).value))
    }
}

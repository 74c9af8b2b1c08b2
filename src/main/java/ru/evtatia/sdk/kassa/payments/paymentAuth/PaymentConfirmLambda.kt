/*
 * Sends PaymentConfirmed to the fragment's store with the amount and save-payment-method values
 * read when invoked.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

/**
 * Обработчик подтверждения платежа
 */
class PaymentConfirmLambda(private val owner: PaymentAuthFragment) : Function0<Unit> {
    override fun invoke() {
        owner.store.handleAction(PaymentAuthEvent.PaymentConfirmed(owner.amount.value, owner.savePaymentMethod.value))
    }
}

// Stand-in for the payment SDK's payment confirmation view-model logic (the SDK is not rebuilt):
// the confirmation logic, with its metrics.
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.metrics.Metrics

class PaymentAuthViewModel(
    private val metrics: Metrics,
    private val logic: PaymentAuthBusinessLogic
) : (PaymentAuthState, PaymentAuthEvent) -> em.Out<PaymentAuthState, PaymentAuthEvent> {
    override fun invoke(state: PaymentAuthState, event: PaymentAuthEvent) = logic(state, event)
}

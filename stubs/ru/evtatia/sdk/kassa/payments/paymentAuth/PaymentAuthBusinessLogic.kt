// Stand-in for the payment SDK's payment confirmation logic (the SDK is not rebuilt). The stand-in
// has no wallet payment to confirm: each event leaves the step as it is, and the step is shown
// again while the next event is awaited.
package ru.evtatia.sdk.kassa.payments.paymentAuth

class PaymentAuthBusinessLogic(
    private val showState: suspend (PaymentAuthState) -> PaymentAuthEvent,
    private val showEffect: suspend (PaymentAuthEffect) -> Unit,
    private val source: suspend () -> PaymentAuthEvent,
    private val interactor: PaymentAuthInteractor,
    private val factory: PaymentAuthFactory
) : (PaymentAuthState, PaymentAuthEvent) -> em.e<PaymentAuthState, PaymentAuthEvent> {

    suspend fun process(state: PaymentAuthState): PaymentAuthEvent = showState(state)

    override fun invoke(state: PaymentAuthState, event: PaymentAuthEvent): em.e<PaymentAuthState, PaymentAuthEvent> =
        when (state) {
            is PaymentAuthState.Code -> em.e.a_2<PaymentAuthState.Code, PaymentAuthEvent>(state)
                .also(CodeProcessLambda(this))
                .let { em.e<PaymentAuthState, PaymentAuthEvent>(it.a, it.b) }
            is PaymentAuthState.Confirm -> em.e.a_2<PaymentAuthState.Confirm, PaymentAuthEvent>(state)
                .also(CodeInputStateLambda(this))
                .let { em.e<PaymentAuthState, PaymentAuthEvent>(it.a, it.b) }
            is PaymentAuthState.VerifyExceeded -> em.e.a_2<PaymentAuthState.VerifyExceeded, PaymentAuthEvent>(state)
                .also { it.b.add(VerifyExceededSuspendLambda(this, it)::invoke) }
                .let { em.e<PaymentAuthState, PaymentAuthEvent>(it.a, it.b) }
            is PaymentAuthState.Error -> em.e(state, listOf(suspend { process(state) }))
        }
}

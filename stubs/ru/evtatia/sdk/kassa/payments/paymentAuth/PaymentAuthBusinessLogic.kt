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
) : (PaymentAuthState, PaymentAuthEvent) -> em.Out<PaymentAuthState, PaymentAuthEvent> {

    suspend fun process(state: PaymentAuthState): PaymentAuthEvent = showState(state)

    override fun invoke(state: PaymentAuthState, event: PaymentAuthEvent): em.Out<PaymentAuthState, PaymentAuthEvent> =
        when (state) {
            is PaymentAuthState.Code -> em.Out.Builder<PaymentAuthState.Code, PaymentAuthEvent>(state)
                .also(CodeProcessLambda(this))
                .let { em.Out<PaymentAuthState, PaymentAuthEvent>(it.state, it.sources) }
            is PaymentAuthState.Confirm -> em.Out.Builder<PaymentAuthState.Confirm, PaymentAuthEvent>(state)
                .also(CodeInputStateLambda(this))
                .let { em.Out<PaymentAuthState, PaymentAuthEvent>(it.state, it.sources) }
            is PaymentAuthState.VerifyExceeded -> em.Out.Builder<PaymentAuthState.VerifyExceeded, PaymentAuthEvent>(state)
                .also { it.sources.add(VerifyExceededSuspendLambda(this, it)::invoke) }
                .let { em.Out<PaymentAuthState, PaymentAuthEvent>(it.state, it.sources) }
            is PaymentAuthState.Error -> em.Out(state, listOf(suspend { process(state) }))
        }
}

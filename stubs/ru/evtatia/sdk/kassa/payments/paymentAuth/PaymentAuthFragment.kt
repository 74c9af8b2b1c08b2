// Stand-in for the payment SDK's payment confirmation screen under its readable name (the SDK is
// not rebuilt); the screen itself is BasePaymentAuthFragment.
package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.evtatia.sdk.gui.widget.ConfirmCodeInputView
import ru.qualalio.android.R

class PaymentAuthFragment : BasePaymentAuthFragment() {

    val store get() = viewModel.value

    /** Asks for a new code: the payment is confirmed again. */
    fun resend() {
        store.handleAction(PaymentAuthEvent.PaymentConfirmed(amount.value, savePaymentMethod.value))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.checkout_payment_auth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        store.states.observe(viewLifecycleOwner) { state ->
            if (state is PaymentAuthState.Code) {
                (findCachedViewById(R.id.confirmCode) as ConfirmCodeInputView)
                    .setOnValueChangedListener(CodeInputChangeLambda(this, state.confirmation))
            }
        }
    }
}

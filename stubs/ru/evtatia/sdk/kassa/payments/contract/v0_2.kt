// Stand-in for the payment SDK's payment contract screen (renamed v0_2; the SDK is not rebuilt):
// shows the payment and takes the card data; its view model pays, and the answer (the payment
// token, or none: not paid) is its result for the checkout screen.
package ru.evtatia.sdk.kassa.payments.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.qualalio.android.R

class v0_2 : Fragment() {

    @Suppress("UNCHECKED_CAST")
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[KEY, ViewModel::class.java] as em.f_2<s0_2, Any, TokenizationResult?>
    }

    fun i(): em.f_2<s0_2, Any, TokenizationResult?> = viewModel

    fun c(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.checkout_contract, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        i().states.observe(viewLifecycleOwner) { state ->
            if (state is s0_2.g_2) {
                view.requireViewById<TextView>(R.id.checkoutTitle).text = state.parameters.title
                view.requireViewById<TextView>(R.id.checkoutAmount).text =
                    "${state.parameters.amount.value} ${state.parameters.amount.currency.symbol}"
                val savedCard = state.parameters.paymentMethodId != null
                view.requireViewById<View>(R.id.checkoutCardNumber).visibility = if (savedCard) View.GONE else View.VISIBLE
                view.requireViewById<View>(R.id.checkoutCardExpiry).visibility = if (savedCard) View.GONE else View.VISIBLE
            }
        }
        i().effects.observe(viewLifecycleOwner) { result ->
            parentFragmentManager.setFragmentResult(KEY, bundleOf(RESULT_PAYMENT_TOKEN to result?.paymentToken))
        }
    }

    companion object {
        const val KEY = "CONTRACT"
        const val RESULT_PAYMENT_TOKEN = "paymentToken"

        /** Read by the app's click listeners to load the class. */
        @JvmField
        var k = 0
    }
}

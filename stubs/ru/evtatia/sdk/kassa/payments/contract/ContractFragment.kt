// Stand-in for the payment SDK's payment contract screen (the SDK is not rebuilt): shows the payment
// and takes the card data (a saved card needs only its code); the pay button sends them to the view
// model (a new card through the app's shared PaymentClickDispatcher); its answer (the payment
// token, or none: not paid) is the screen's result for the checkout screen.
package ru.evtatia.sdk.kassa.payments.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.model.NewCardInfo
import ru.evtatia.sdk.kassa.payments.model.SavedCardInfo
import ru.qualalio.android.R
import ru.qualalio.android.activity.PaymentClickDispatcher

class ContractFragment : Fragment() {

    @Suppress("UNCHECKED_CAST")
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[KEY, ViewModel::class.java] as em.RuntimeViewModel<ContractState, Any, TokenizationResult?>
    }

    fun store(): em.RuntimeViewModel<ContractState, Any, TokenizationResult?> = viewModel

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.checkout_contract, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        store().states.observe(viewLifecycleOwner) { state ->
            if (state is ContractState.Content) {
                view.requireViewById<TextView>(R.id.checkoutTitle).text = state.parameters.title
                view.requireViewById<TextView>(R.id.checkoutAmount).text =
                    "${state.parameters.amount.value} ${state.parameters.amount.currency.symbol}"
                val savedCard = state.parameters.paymentMethodId != null
                view.requireViewById<View>(R.id.checkoutCardNumber).visibility = if (savedCard) View.GONE else View.VISIBLE
                view.requireViewById<View>(R.id.checkoutCardExpiry).visibility = if (savedCard) View.GONE else View.VISIBLE
                bindPayButton(view, savedCard)
            }
        }
        store().effects.observe(viewLifecycleOwner) { result ->
            parentFragmentManager.setFragmentResult(KEY, bundleOf(RESULT_PAYMENT_TOKEN to result?.paymentToken))
        }
    }

    private fun bindPayButton(view: View, savedCard: Boolean) {
        val pay = view.requireViewById<Button>(R.id.checkoutPay)
        val number = view.requireViewById<EditText>(R.id.checkoutCardNumber)
        val expiry = view.requireViewById<EditText>(R.id.checkoutCardExpiry)
        val csc = view.requireViewById<EditText>(R.id.checkoutCardCsc)
        val update = {
            if (savedCard) {
                val code = csc.text.toString()
                pay.isEnabled = code.length >= 3
                pay.setOnClickListener { store().handleAction(ContractAction.Pay(SavedCardInfo(code))) }
            } else {
                val card = NewCardInfo(number.text.toString(), expiry.text.toString(), csc.text.toString())
                pay.isEnabled = card.number.length >= 12 && card.expiry.length >= 4 && card.csc.length >= 3
                pay.setOnClickListener(PaymentClickDispatcher(this, card, 4))
            }
        }
        listOf(number, expiry, csc).forEach { it.doAfterTextChanged { update() } }
        update()
    }

    companion object {
        const val KEY = "CONTRACT"
        const val RESULT_PAYMENT_TOKEN = "paymentToken"

        /** Read by the app's click listeners to load the class. */
        @JvmField
        var classLoadMarker = 0
    }
}

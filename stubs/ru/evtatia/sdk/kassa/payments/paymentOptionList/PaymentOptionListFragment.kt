// Stand-in for the payment SDK's option list screen (the SDK is not rebuilt): lists the options of
// the payment; choosing one is its result, and the checkout screen goes on to the payment
// contract.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.evtatia.sdk.kassa.payments.ui.swipe.SwipeItemHelper

class PaymentOptionListFragment : Fragment(), PaymentOptionListAdapter.OptionClickListener {

    @JvmField
    val swipeItemHelper: Lazy<SwipeItemHelper> = lazy { SwipeItemHelper() }

    @Suppress("UNCHECKED_CAST")
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[KEY, ViewModel::class.java] as em.RuntimeViewModel<PaymentOptionsListState, Any, Any>
    }

    fun store(): em.RuntimeViewModel<PaymentOptionsListState, Any, Any> = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        store().states.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PaymentOptionsListState.OptionsLoaded ->
                    (view as RecyclerView).adapter = PaymentOptionListAdapter(this, state.options.map { PaymentOptionListItem(it.id, it.type.name) })
                is PaymentOptionsListState.SelectOption -> parentFragmentManager.setFragmentResult(KEY, Bundle())
                else -> Unit
            }
        }
    }

    companion object {
        const val KEY = "PaymentOptionList"
    }
}

// Stand-in for the payment SDK's payment confirmation screen as the app's click listeners use it
// (the SDK is not rebuilt): its view model, the amount, whether to save the card and its views.
// PaymentAuthFragment is the same screen under its readable name.
package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

open class BasePaymentAuthFragment : Fragment() {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModel: Lazy<em.RuntimeViewModel<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>> = lazy {
        ViewModelProvider(requireActivity())[KEY, ViewModel::class.java] as em.RuntimeViewModel<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>
    }

    @JvmField
    val amount: Lazy<Amount> = lazy { requireNotNull(requireArguments().getParcelable<PaymentParameters>(ARG_PAYMENT_PARAMETERS)).amount }

    @JvmField
    val savePaymentMethod: Lazy<Boolean> = lazy { requireArguments().getBoolean(EXTRA_SAVE_PAYMENT_METHOD) }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    companion object {
        const val KEY = "PAYMENT_AUTH"
        const val ARG_PAYMENT_PARAMETERS = "paymentParameters"
        const val EXTRA_SAVE_PAYMENT_METHOD = "savePaymentMethod"

        /** Read by the app's click listeners to load the class. */
        @JvmField
        var classLoadMarker = 0
    }
}

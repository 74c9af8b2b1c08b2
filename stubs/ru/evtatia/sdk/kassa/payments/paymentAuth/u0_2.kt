// Stand-in for the payment SDK's payment confirmation screen under its renamed name (u0_2; the SDK
// is not rebuilt): its view model (e_3), the amount (f), whether to save the card (g) and its views
// (c). PaymentAuthFragment is the same screen under its other name.
package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

open class u0_2 : Fragment() {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val e_3: Lazy<em.RuntimeViewModel<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>> = lazy {
        ViewModelProvider(requireActivity())[KEY, ViewModel::class.java] as em.RuntimeViewModel<PaymentAuthState, PaymentAuthEvent, PaymentAuthEffect>
    }

    @JvmField
    val f: Lazy<Amount> = lazy { requireNotNull(requireArguments().getParcelable<PaymentParameters>(ARG_PAYMENT_PARAMETERS)).amount }

    @JvmField
    val g: Lazy<Boolean> = lazy { requireArguments().getBoolean(EXTRA_SAVE_PAYMENT_METHOD) }

    fun c(id: Int): View? = view?.findViewById(id)

    companion object {
        const val KEY = "PAYMENT_AUTH"
        const val ARG_PAYMENT_PARAMETERS = "paymentParameters"
        const val EXTRA_SAVE_PAYMENT_METHOD = "savePaymentMethod"

        /** Read by the app's click listeners to load the class. */
        @JvmField
        var i = 0
    }
}

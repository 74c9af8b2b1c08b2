// Stand-in for the payment SDK's card unbinding screen (renamed u_2; the SDK is not rebuilt): its
// view model (e_3). The stand-in keeps no bound cards, so it offers no unbinding.
package ru.evtatia.sdk.kassa.payments.unbind

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class u_2 : Fragment() {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val e_3: Lazy<em.RuntimeViewModel<UnbindState, UnbindAction, UnbindEffect>> = lazy {
        ViewModelProvider(requireActivity())[KEY, ViewModel::class.java] as em.RuntimeViewModel<UnbindState, UnbindAction, UnbindEffect>
    }

    companion object {
        const val KEY = "UNBIND_CARD"

        /** Read by the app's click listeners to load the class. */
        @JvmField
        var g = 0
    }
}

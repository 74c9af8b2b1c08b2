// Stand-in for the payment SDK's card unbinding screen (the SDK is not rebuilt): its view model.
// The stand-in keeps no bound cards, so it offers no unbinding.
package ru.evtatia.sdk.kassa.payments.unbind

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UnbindCardFragment : Fragment() {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModel: Lazy<em.RuntimeViewModel<UnbindState, UnbindAction, UnbindEffect>> = lazy {
        ViewModelProvider(requireActivity())[KEY, ViewModel::class.java] as em.RuntimeViewModel<UnbindState, UnbindAction, UnbindEffect>
    }

    companion object {
        const val KEY = "UNBIND_CARD"

        /** Read by the app's click listeners to load the class. */
        @JvmField
        var classLoadMarker = 0
    }
}

/*
 * Shows the transfer section of the profile read-only. The view inflates its binding, sends
 * edit-button taps to the shared view model and renders each emitted TransfersViewState. Rendering
 * copies the state's precomputed strings into text views, and hides the group of fields marked
 * not-for-person when a person is the only selected counterpart type.
 */
package ru.qualalio.android.activity.profile.steptwo.transfers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.activity.profile.steptwo.ProfileEditStepTwoViewModel
import ru.qualalio.android.databinding.FragmentTransfersReadonlyBinding
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.observe
import ru.qualalio.android.extensions.show

class TransfersFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so this fragment uses the same view model instance as its
     * parent. requireParentFragment throws if the fragment is not hosted inside another fragment.
     */
    val viewModel: ProfileEditStepTwoViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private var _binding: FragmentTransfersReadonlyBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!

    override fun getFireBaseScreenName(): String
        = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransfersReadonlyBinding.inflate(inflater, container, false)

        binding.tvEditTransfersBtn.setOnClickListener { viewModel.onEditTransfersClicked() }

        observe(viewModel.transfersState, ::render)

        return binding.root
    }

    /**
     * Subscribed after inflation in onCreateView, so the binding is already set when this runs.
     */
    private fun render(state: TransfersViewState) {
        with(binding) {
            tvCounterpartTypes.text = state.counterpartTypesString
            tvShippingFrequencies.text = state.shippingFrequenciesString
            tvFrequentCargoNames.text = state.frequentCargoNamesString
            tvAboutCargos.text = state.aboutCargos
            tvActivities.text = state.counterpartMainActivitiesString
            tvWarehousesInUse.text = state.warehousesInUseString
            tvTransportsInUse.text = state.transportsInUseString

            if (state.isOnlyPersonCounterpartAgentSelected) {
                groupNotForPerson.hide()
            } else {
                groupNotForPerson.show()
            }
        }
    }

    companion object {
        fun newInstance() = TransfersFragment()
    }
}

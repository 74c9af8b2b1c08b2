/*
 * Shows an editable form for the transfers part of profile step two and keeps it in sync with a
 * view model shared with the parent fragment. User input goes one way: list toggles, clicks on the
 * two summary fields and text edits are each passed straight to a ProfileEditStepTwoViewModel
 * method. State comes back the other way: transfersState is observed, and render pushes each new
 * TransfersViewState into four list adapters, the cargo text field, two summary texts and one
 * visibility group. The view binding exists only between onCreateView and onDestroyView, while the
 * lazily built adapters last as long as the fragment instance.
 */
package ru.qualalio.android.activity.profile.steptwo.transfers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import ru.qualalio.android.R
import ru.qualalio.android.activity.base.BaseFragment
import ru.qualalio.android.activity.profile.createStringFromChecked
import ru.qualalio.android.activity.profile.steptwo.ProfileEditStepTwoViewModel
import ru.qualalio.android.databinding.FragmentTransfersEditableBinding
import ru.qualalio.android.extensions.hide
import ru.qualalio.android.extensions.observe
import ru.qualalio.android.extensions.setData
import ru.qualalio.android.extensions.show
import ru.qualalio.android.extensions.showInfoDialog
import ru.qualalio.android.extensions.updateText
import ru.qualalio.android.helper.CustomStableIdAdapter

class TransfersEditableFragment : BaseFragment() {

    /**
     * Each static helper takes the fragment as an explicit argument and does the same thing as the
     * matching listener set in onCreateView: it either opens an info dialog on the host activity
     * or forwards a click to the shared view model.
     */
    companion object {
        const val FREQUENT_CARGO_DIALOG_TAG = "FREQUENT_CARGO_DIALOG_TAG"
        const val SHIPPING_FREQUENCY_DIALOG_TAG = "SHIPPING_FREQUENCY_DIALOG_TAG"

        /**
         * Takes no arguments and sets no bundle, because the fragment reads all of its data from
         * the parent-scoped view model.
         */
        fun newInstance(): TransfersEditableFragment {
            return TransfersEditableFragment()
        }

        /**
         * The clicks of onViewCreated, for the shared click listeners.
         */
        @JvmStatic
        fun showCounterpartTypeInfo(fragment: TransfersEditableFragment, view: View) =
            fragment.requireActivity().showInfoDialog(R.string.edit_profile_counterpart_type_info)

        @JvmStatic
        fun openShippingFrequency(fragment: TransfersEditableFragment, view: View) =
            fragment.viewModel.onShippingFrequencyClicked()

        @JvmStatic
        fun showFrequentCargoInfo(fragment: TransfersEditableFragment, view: View) =
            fragment.requireActivity().showInfoDialog(R.string.edit_profile_frequent_cargo_info)

        @JvmStatic
        fun openFrequentCargoNames(fragment: TransfersEditableFragment, view: View) =
            fragment.viewModel.onFrequentCargoNamesClicked()

        @JvmStatic
        fun showAboutCargoInfo(fragment: TransfersEditableFragment, view: View) =
            fragment.requireActivity().showInfoDialog(R.string.edit_profile_about_cargo_info)

        @JvmStatic
        fun showActivityInfo(fragment: TransfersEditableFragment, view: View) =
            fragment.requireActivity().showInfoDialog(R.string.edit_profile_activity_info)

        @JvmStatic
        fun showWarehouseInUseInfo(fragment: TransfersEditableFragment, view: View) =
            fragment.requireActivity().showInfoDialog(R.string.edit_profile_warehouse_in_use_info)

        @JvmStatic
        fun showTransportsInUseInfo(fragment: TransfersEditableFragment, view: View) =
            fragment.requireActivity().showInfoDialog(R.string.edit_profile_transports_in_use_info)
    }

    private var _binding: FragmentTransfersEditableBinding? = null
    /**
     * With ownerProducer set to the parent fragment, every child that uses the same owner reads
     * and writes one view model instance; requireParentFragment throws if this fragment is not
     * nested in another fragment.
     */
    private val viewModel: ProfileEditStepTwoViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Built on first access and kept for the fragment's lifetime, so setupAdapters attaches this
     * same instance again when the view is recreated; every toggle forwards the CheckableItem to
     * onCounterpartTypeCheckChanged, while the list contents come only from render.
     */
    private val counterpartTypesAdapter by lazy {
        CustomStableIdAdapter(
            checkableDelegate { item: CheckableItem ->
                viewModel.onCounterpartTypeCheckChanged(item)
            }
        )
    }
    /**
     * Same pattern as the counterpart list; here toggles go to onActivityChanged and the items
     * come from counterpartMainActivities.
     */
    private val activitiesAdapter by lazy {
        CustomStableIdAdapter(
            checkableDelegate { item: CheckableItem ->
                viewModel.onActivityChanged(item)
            }
        )
    }
    private val warehousesInUseAdapter by lazy {
        CustomStableIdAdapter(
            checkableDelegate { item: CheckableItem ->
                viewModel.onStorageChanged(item)
            }
        )
    }
    private val transportsInUseAdapter by lazy {
        CustomStableIdAdapter(
            checkableDelegate { item: CheckableItem ->
                viewModel.onTransportChanged(item)
            }
        )
    }

    /**
     * Throws NullPointerException if read before inflation or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentTransfersEditableBinding.inflate(inflater, container, false)

        binding.run {
            ivCounterpartTypeInfo.setOnClickListener {
                requireActivity().showInfoDialog(R.string.edit_profile_counterpart_type_info)
            }

            tvShippingFrequencies.setOnClickListener {
                viewModel.onShippingFrequencyClicked()
            }

            ivFrequentCargoNamesInfo.setOnClickListener {
                requireActivity().showInfoDialog(R.string.edit_profile_frequent_cargo_info)
            }

            tvFrequentCargoNames.setOnClickListener {
                viewModel.onFrequentCargoNamesClicked()
            }

            ivAboutCargosInfo.setOnClickListener {
                requireActivity().showInfoDialog(R.string.edit_profile_about_cargo_info)
            }

            // Only afterTextChanged does any work: it sends the whole current text, not the
            // changed range, on every edit.
            etAboutCargos.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    viewModel.onAboutCargoTextChanged(editable.toString())
                }
            })


            ivActivitiesInfo.setOnClickListener {
                requireActivity().showInfoDialog(R.string.edit_profile_activity_info)
            }

            ivWarehousesInUseInfo.setOnClickListener {
                requireActivity().showInfoDialog(R.string.edit_profile_warehouse_in_use_info)
            }

            ivTransportsInUseInfo.setOnClickListener {
                requireActivity().showInfoDialog(R.string.edit_profile_transports_in_use_info)
            }

            // The explicit this@ is needed because inside binding.run a bare this would be the
            // binding, and the observer has to be registered on the fragment.
            this@TransfersEditableFragment.observe(viewModel.transfersState, ::render)
        }

        return binding.root
    }

    /**
     * For example, a state whose isOnlyPersonCounterpartAgentSelected is true hides
     * groupNotForPerson, and the next state with that flag false shows it again; each call
     * replaces the data of all four lists with the state's values.
     */
    private fun render(state: TransfersViewState) {
        counterpartTypesAdapter.setData(state.counterpartTypes)
        activitiesAdapter.setData(state.counterpartMainActivities)
        warehousesInUseAdapter.setData(state.warehousesInUse)
        transportsInUseAdapter.setData(state.transportsInUse)

        binding.run {
            etAboutCargos.updateText(state.aboutCargos)

            tvShippingFrequencies.setText(state.shippingFrequencies.createStringFromChecked(""))
            tvFrequentCargoNames.setText(state.frequentCargoNames.createStringFromChecked(""))

            if (state.isOnlyPersonCounterpartAgentSelected) {
                groupNotForPerson.hide()
            } else {
                groupNotForPerson.show()
            }
        }
    }

    private fun setupAdapters() {
        binding.run {
            rvCounterpartTypes.adapter = counterpartTypesAdapter
            rvActivities.adapter = activitiesAdapter
            rvWarehousesInUse.adapter = warehousesInUseAdapter
            rvTransportsInUse.adapter = transportsInUseAdapter
        }
    }

    /**
     * The binding is cleared before super so that no view references are kept past this point; the
     * adapters stay on the fragment.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun getFireBaseScreenName(): String {
        return ""
    }

    /**
     * Adapters are attached here, after the view exists, and not in onCreateView where the
     * observer is registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapters()
    }

}

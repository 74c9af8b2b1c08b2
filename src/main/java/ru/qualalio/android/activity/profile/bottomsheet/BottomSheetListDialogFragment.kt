/*
 * Shows a bottom sheet list built from a BottomSheetSelectionDialog passed in the arguments, and
 * reports the tapped item to the listener registered for that dialog's tag. An instance must come
 * from newInstance, because the view model is built from that argument. The view model then
 * publishes a state whose filtered list the adapter redraws each time the search text changes. A
 * tap sets the fragment result and dismisses the sheet; the close button dismisses it with no
 * result.
 */
package ru.qualalio.android.activity.profile.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.qualalio.android.activity.profile.bottomsheet.delegates.selectListDelegate
import ru.qualalio.android.activity.profile.steptwo.transfers.CheckableItem
import ru.qualalio.android.databinding.BottomSheetListPickerDialogBinding
import ru.qualalio.android.extensions.observe
import ru.qualalio.android.extensions.setData
import ru.qualalio.android.helper.CustomStableIdAdapter

private const val SELECTION_DIALOG_ARG = "SELECTION_DIALOG_ARG"
/**
 * A listener reads the picked item from the result bundle under this key.
 */
private const val SELECTED_ITEM_KEY = "SELECTED_ITEM_KEY"

/**
 * Bottom sheet with a list to pick one item from, optionally with a search field; the picked item
 * goes back as a fragment result under the dialog's tag.
 */
class BottomSheetListDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read on first use; requireArguments throws, or the !! fails, if the fragment was not made by
     * newInstance.
     */
    private val selectionDialog: BottomSheetSelectionDialog by lazy {
        requireArguments().getParcelable<BottomSheetSelectionDialog>(SELECTION_DIALOG_ARG)!!
    }

    /**
     * The factory hands the same dialog to the view model, so the search text it holds outlives a
     * configuration change.
     */
    private val viewModel: BottomSheetListDialogViewModel by viewModels { ViewModelFactory(selectionDialog) }

    private val adapter by lazy { CustomStableIdAdapter(selectListDelegate { item -> onItemSelected(item) }) }

    private var _binding: BottomSheetListPickerDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetListPickerDialogBinding.inflate(inflater, container, false)
        with(binding) {
            rvList.adapter = adapter
            etSearch.visibility = if (selectionDialog.withSearch) View.VISIBLE else View.GONE
            // A null editable becomes an empty search text.
            etSearch.doAfterTextChanged { viewModel.onSearchTextChanged(it?.toString().orEmpty()) }
            tvCloseBtn.setOnClickListener { onCloseClicked(this@BottomSheetListDialogFragment, it) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new state replaces the adapter's data with its filtered list.
        observe(viewModel.viewState) { adapter.setData(it.filteredList) }
    }

    override fun onDestroyView() {
        // The adapter is held by the fragment and outlives the view, so it is detached before the
        // binding is dropped.
        binding.rvList.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun onItemSelected(item: CheckableItem) {
        // The result key is the dialog's tag, so pickers opened from one host with different tags
        // each reach only their own listener.
        setFragmentResult(selectionDialog.tag, bundleOf(SELECTED_ITEM_KEY to item))
        dismiss()
    }

    companion object {

        @JvmStatic
        fun newInstance(selectionDialog: BottomSheetSelectionDialog) = BottomSheetListDialogFragment().apply {
            arguments = bundleOf(SELECTION_DIALOG_ARG to selectionDialog)
        }

        @JvmStatic
        fun onCloseClicked(fragment: BottomSheetListDialogFragment, view: View) {
            fragment.dismiss()
        }
    }
}

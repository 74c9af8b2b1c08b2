package ru.qualalio.android.activity.profile.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Keeps the items of a list picker and the search text that filters them.
 */
class BottomSheetListDialogViewModel(val selectionDialog: BottomSheetSelectionDialog) : ViewModel() {

    /**
     * The state is set here, so it is never null afterwards.
     */
    private val _viewState = MutableLiveData(ListPickerViewState(items = selectionDialog.items))
    val viewState = _viewState as LiveData<ListPickerViewState>

    fun onSearchTextChanged(searchText: String) {
        // copy keeps the items and replaces only the search text.
        _viewState.value = _viewState.value!!.copy(searchText = searchText)
    }
}

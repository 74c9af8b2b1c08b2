/*
 * Supplies ViewModels built around one stored selection dialog value.
 */
package ru.qualalio.android.activity.profile.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val selectionDialog: BottomSheetSelectionDialog) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds a BottomSheetListDialogViewModel from the stored
        // dialog; the cast to T is unchecked.
        return BottomSheetListDialogViewModel(selectionDialog) as T
    }
}

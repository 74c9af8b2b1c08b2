package ru.qualalio.android.activity.profile

import ru.qualalio.android.activity.profile.bottomsheet.BottomSheetSelectionDialog

/**
 * One-off navigation events that the profile edit view models send to their fragments.
 */
abstract class ProfileEditNavigation {
    /**
     * Events without data are singletons and compare by identity; those with data are data classes
     * compared by value.
     */
    object MoveToStepTwo : ProfileEditNavigation()
    object MoveBack : ProfileEditNavigation()
    object ChangeToEditable : ProfileEditNavigation()
    object ChangeToReadOnly : ProfileEditNavigation()
    object ExitFromProfileEdition : ProfileEditNavigation()
    data class ShowToast(val message: Int) : ProfileEditNavigation()
    data class ShowBottomSheetSelectorDialog(val selectorDialog: BottomSheetSelectionDialog) : ProfileEditNavigation()
}

// Stand-in for the sign-in SDK's view-model factory of the "open bank app" screen (the SDK is
// not rebuilt): the screen's own logic and command processor, starting from the empty state.
package ru.evtatia.sdk.auth.openSbol.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.openSbol.OpenSbol
import viewmodel.StateViewModel

class OpenSbolViewModelFactoryImpl : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StateViewModel<OpenSbol.State, OpenSbol.Action, OpenSbol.Effect>(
            OpenSbol.State.Empty,
            OpenSbolBusinessLogic(),
            OpenSbolCommandProcessor()
        ) as T
}

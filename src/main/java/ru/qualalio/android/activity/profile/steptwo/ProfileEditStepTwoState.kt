/*
 * Step-two view state: profile editing off, transfer editing on, and a save button labelled with
 * the close string unless overridden.
 */
package ru.qualalio.android.activity.profile.steptwo

import ru.qualalio.android.R
import ru.qualalio.android.activity.profile.stepone.CommonViewState

data class ProfileEditStepTwoState(
    val isProfileEditable: Boolean = false,
    val isTransfersEditable: Boolean = true,
    val saveButtonTextRes: Int = R.string.close
): CommonViewState

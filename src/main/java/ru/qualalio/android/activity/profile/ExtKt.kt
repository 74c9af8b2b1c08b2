/*
 * Helpers for the profile-editing flow. They check a server profile for completeness, convert
 * step-one form state into a server profile and format server dates. They also persist form state
 * in one private SharedPreferences file. Step-one state and transfers state share that file under
 * separate keys, so deleteEditProfileState clears both. Lists of checkable items are changed by
 * returning copied items, never by mutating them in place.
 */
@file:JvmName("ExtKt")

package ru.qualalio.android.activity.profile

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import org.joda.time.format.DateTimeFormat
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneState
import ru.qualalio.android.activity.profile.steptwo.transfers.CheckableItem
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersViewState
import ru.qualalio.android.extensions.save
import ru.qualalio.android.helper.Validator
import ru.qualalio.android.network.model.response.CISGet.CISProfile
import ru.qualalio.android.network.model2.response.CounterPartPerson
import ru.qualalio.android.network.model2.response.Sex

/**
 * Name of the preferences file; the two key constants below address entries inside it.
 */
private const val SHARED_PREF_EDIT_PROFILE_STEP_ONE = "SHARED_PREF_EDIT_PROFILE_STEP_ONE"
private const val SHARED_PREF_PROFILE_KEY = "SHARED_PREF_PROFILE_KEY"
private const val SHARED_PREF_TRANSFER_KEY = "SHARED_PREF_TRANSFER_KEY"
private const val DEFAULT_STRING_VALUE = "-"

/**
 * True only when first name, last name, email, birth date, sex and both preferred departments are
 * filled in and the email is confirmed; a null person fails every person check.
 */
fun CISProfile.conditionsToGot200Peks(): Boolean {
    return !person?.firstName.isNullOrBlank()
            && !person?.lastName.isNullOrBlank()
            && !lpEmail.isNullOrBlank() && lpEmailConfirm
            && !person?.birthDate.isNullOrBlank()
            && person?.sex != null
            && !preferableSourceDepartmentUID.isNullOrBlank()
            && !preferableTargetDepartmentUID.isNullOrBlank()
}

//region Extensions for ProfileStepOne Fragment

internal fun ProfileEditStepOneState.convertToCISProfile(): CISProfile {
    // Sex comes from the two checkboxes. Fields not edited on step one are copied from the
    // previously loaded profile, and the two booleans fall back to false when there is none.
    val counterPartPerson = CounterPartPerson(name, lastName, middleName, middleNameCheck, sexCheckBoxToEnum(), birthDate)
    return CISProfile(
        counterPartPerson,
        this.email,
        cisProfile?.lpEmailConfirm ?: false,
        cisProfile?.counterpartTypes,
        cisProfile?.shippingFrequencyUID,
        convenientSendOffice.uid,
        convenientRecvOffice.uid,
        cisProfile?.frequentCargoNameUID,
        cisProfile?.aboutCargos,
        cisProfile?.counterpartMainActivities,
        cisProfile?.warehousesInUse,
        cisProfile?.transportsInUse,
        cisProfile?.haveLP ?: false
    )
}

/**
 * Reprints a year-month-day-T-hour:minute:second value as day.month.year; null, empty, or
 * unparseable input (for example one with a trailing zone or milliseconds) yields an empty string
 * instead of throwing.
 */
fun String?.serverDateToVisualDate(): String {
    return try {
        if (this != null && this.isNotEmpty()) {
            val dt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
                .parseDateTime(this)
            DateTimeFormat.forPattern("dd.MM.yyyy")
                .print(dt)
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: ""

}

internal inline fun ProfileEditStepOneState.sexCheckBoxToEnum(): Sex? {
    // Male wins if both checkboxes are set; neither set gives null, which fails the sex check in
    // conditionsToGot200Peks.
    return if (this.maleSex) {
        Sex.Male
    } else if (this.femaleSex) {
        Sex.Female
    } else {
        null
    }
}

fun Context.getEditProfileSharedPreferences(): SharedPreferences = getSharedPreferences(SHARED_PREF_EDIT_PROFILE_STEP_ONE, Context.MODE_PRIVATE)

internal inline fun ProfileEditStepOneState.isEmailNeedToBeConfirmed(): Boolean {
    val savedEmail = cisProfile?.lpEmail ?: ""
    val isEmailConfirmed = cisProfile?.lpEmailConfirm ?: false
    // Confirmation is offered only for a valid email while the confirm button is visible, and only
    // when the email differs from the saved one or matches a saved one that is still unconfirmed.
    return Validator.isValidEmail(email) && (
            email != savedEmail || (email == savedEmail && !isEmailConfirmed))
                && emailConfirmButtonVisible
}
//endregion

//region Extension for ProfileEdit state

fun Context.updateEditProfileState(state: ProfileEditStepOneState) {
    // loadEditProfileState reads this key back and expects JSON that Gson can map onto
    // ProfileEditStepOneState.
    getEditProfileSharedPreferences().save(SHARED_PREF_PROFILE_KEY, state)
}

fun Context.loadEditProfileState(): ProfileEditStepOneState {
    val savedProfileState = getEditProfileSharedPreferences().getString(SHARED_PREF_PROFILE_KEY, null)
    var state = ProfileEditStepOneState()
    // Missing or unparsable data leaves the fresh default state in place; parse errors are only
    // printed.
    if (savedProfileState != null) {
        try {
            state = Gson().fromJson(savedProfileState, ProfileEditStepOneState::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return state
}

fun Context.deleteEditProfileState() {
    // Clears the whole file, so saved transfers state is removed along with step-one state; commit
    // writes synchronously.
    getEditProfileSharedPreferences().edit().clear().commit()
}

// Extension for TransferState

fun List<CheckableItem>.createStringFromChecked(default: String = DEFAULT_STRING_VALUE): String {
    // Joins the titles of checked items one per line; if none is checked, the default is returned
    // rather than an empty string.
    return filter { it.isChecked }
        .map { it.title }
        .takeIf { it.isNotEmpty() }
        ?.joinToString("\n")
        ?: default
}

fun List<CheckableItem>.toggleCheckedStatusForItem(checkedItem: CheckableItem): List<CheckableItem> {
    // Flips every item that shares the given uid and leaves the rest as they are; an unknown uid
    // returns an equal list.
    return this.map {
        if (it.uid == checkedItem.uid) {
            it.copy(isChecked = !it.isChecked)
        } else {
            it
        }
    }
}

fun List<CheckableItem>.updateCheckedStatus(idsForChecked: List<String>): List<CheckableItem> {
    return this.map {
        // Each item ends up checked exactly when its uid appears in the list, so items not listed
        // become unchecked.
        val isChecked = idsForChecked.any { checkId -> checkId == it.uid }
        it.copy(isChecked = isChecked)
    }
}

fun Context.loadEditTransfersState(defaultState: TransfersViewState): TransfersViewState {
    val savedTransfersState = getEditProfileSharedPreferences().getString(SHARED_PREF_TRANSFER_KEY, null)
    // The caller's default is kept when nothing is saved or the saved JSON fails to parse.
    var state = defaultState
    if (savedTransfersState != null) {
        try {
            state = Gson().fromJson(savedTransfersState, TransfersViewState::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return state
}

fun Context.updateEditTransfersState(state: TransfersViewState) {
    getEditProfileSharedPreferences().save(SHARED_PREF_TRANSFER_KEY, state)
}

//endregion

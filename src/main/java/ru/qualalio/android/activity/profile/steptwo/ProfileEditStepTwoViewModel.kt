/*
 * Holds the state of a profile-editing step that covers counterparties, activities, transport,
 * warehouses and cargo details. On construction it fetches the list of reference types, then one
 * reference list per type. Each list becomes checkable items, marked from the profile saved at
 * that moment. Three LiveData states hold the profile, the checkable lists and the
 * button/editability flags, and every change to the lists recomputes the save button label. That
 * label depends on whether the profile built from the current selections equals the stored one.
 * One-shot navigation events go out through a separate LiveData that the view resets with
 * onNavigationCompleted.
 */
package ru.qualalio.android.activity.profile.steptwo

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import ru.qualalio.android.R
import ru.qualalio.android.activity.profile.ProfileEditNavigation
import ru.qualalio.android.activity.profile.bottomsheet.BottomSheetSelectionDialog
import ru.qualalio.android.activity.profile.convertToCISProfile
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneState
import ru.qualalio.android.activity.profile.stepone.showDiff
import ru.qualalio.android.activity.profile.steptwo.transfers.CheckableItem
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersViewState
import ru.qualalio.android.activity.profile.toggleCheckedStatusForItem
import ru.qualalio.android.activity.profile.updateCheckedStatus
import ru.qualalio.android.data.models.CounterAgentType
import ru.qualalio.android.extensions.addTo
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.network.QualalioApi2
import ru.qualalio.android.network.model.response.CISGet.CISProfile
import ru.qualalio.android.network.model2.request.CISProfileCreateRequest
import ru.qualalio.android.network.model2.request.ReferenceRequest
import ru.qualalio.android.network.model2.request.ReferenceTypesRequest
import ru.qualalio.android.network.model2.response.ListResponse
import ru.qualalio.android.network.model2.response.ReferenceType

class ProfileEditStepTwoViewModel(
    private val api: QualalioApi2,
    private val loadIndicator: LoadIndicator,
) : ViewModel() {

    /**
     * Counterparty types are a fixed local list rather than a loaded catalog, and a missing guid
     * falls back via orEmpty. restoreProfileState uses this list as the base when it marks the
     * saved types as checked.
     */
    private val counterpartTypes = listOf(
        CheckableItem(
            title = CounterAgentType.LEGAL.readableName,
            uid = CounterAgentType.LEGAL.guid.orEmpty()
        ),
        CheckableItem(
            title = CounterAgentType.INDIVIDUAL_ENTREPRENEUR.readableName,
            uid = CounterAgentType.INDIVIDUAL_ENTREPRENEUR.guid.orEmpty()
        ),
        CheckableItem(
            title = CounterAgentType.PERSON.readableName,
            uid = CounterAgentType.PERSON.guid.orEmpty()
        )
    )

    private val _navigation = MutableLiveData<ProfileEditNavigation>()
    val navigation = _navigation as LiveData<ProfileEditNavigation>

    /**
     * Each state starts with a non-null value, and every later setValue passes a non-null object.
     * The current* getters below rely on this for their !! not to throw.
     */
    private val _stepState = MutableLiveData(getInitialStepState())
    val stepState = _stepState as LiveData<ProfileEditStepTwoState>

    private val _profileState = MutableLiveData(getInitialProfileState())
    val profileState = _profileState as LiveData<ProfileEditStepOneState>

    private val _transfersState = MutableLiveData(getInitialTransfersState())
    val transfersState = _transfersState as LiveData<TransfersViewState>

    private val currentProfileState: ProfileEditStepOneState
        get() = _profileState.value!!

    /**
     * Unlike the other two current* getters, this one is public, so callers outside can read the
     * lists synchronously.
     */
    val currentTransfersState: TransfersViewState
        get() = _transfersState.value!!

    private val currentStepState: ProfileEditStepTwoState
        get() = _stepState.value!!

    private val compositeDisposable = CompositeDisposable()

    /**
     * Clearing the disposables stops pending requests from delivering callbacks that would write
     * to LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }


    /**
     * Kotlin runs this block after the property initializers above it, so compositeDisposable and
     * the three states already exist when the requests start. Moving it above them would make the
     * request calls see uninitialized fields.
     */
    init {
        loadReferenceTypes()
    }

    /**
     * The code picks which list the new catalog fills. The checked marks come from whatever
     * profile state is current when the response arrives. Single-choice fields wrap their one
     * saved UID in a list. An unknown code keeps the state unchanged, but updateTransfersState
     * still recomputes the button text.
     */
    fun handleReference(list: ListResponse<ReferenceType>, code: String?) {
        val referenceTypes = list.list
        if (referenceTypes == null) {
            showErrorToast()
            return
        }
        val newItemList = referenceTypes.mapTo(mutableListOf()) { referenceType ->
            CheckableItem(referenceType.name.orEmpty(), referenceType.UID.orEmpty())
        }
        val newState = when (code) {
            "counterpartMainActivities" -> currentTransfersState.copy(
                counterpartMainActivities = newItemList.updateCheckedStatus(
                    currentProfileState.cisProfile?.counterpartMainActivities.orEmpty()
                )
            )
            "transportsInUse" -> currentTransfersState.copy(
                transportsInUse = newItemList.updateCheckedStatus(
                    currentProfileState.cisProfile?.transportsInUse.orEmpty()
                )
            )
            "warehousesInUse" -> currentTransfersState.copy(
                warehousesInUse = newItemList.updateCheckedStatus(
                    currentProfileState.cisProfile?.warehousesInUse.orEmpty()
                )
            )
            "frequentCargoNameUID" -> currentTransfersState.copy(
                frequentCargoNames = newItemList.updateCheckedStatus(
                    listOf(currentProfileState.cisProfile?.frequentCargoNameUID.orEmpty())
                )
            )
            "shippingFrequencyUID" -> currentTransfersState.copy(
                shippingFrequencies = newItemList.updateCheckedStatus(
                    listOf(currentProfileState.cisProfile?.shippingFrequencyUID.orEmpty())
                )
            )
            else -> currentTransfersState
        }
        updateTransfersState(newState)
    }

    /**
     * Called once per reference type, and responses may arrive in any order. Each one copies the
     * current transfers state and replaces only its own field, so earlier results are kept.
     */
    private fun loadReference(reference: ReferenceType) {
        val disposable = api.getReference(ReferenceRequest(reference.UID))
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .subscribe({ response ->
                handleReference(response, reference.code)
            }) { throwable ->
                throwable.printStackTrace()
                showErrorToast()
            }

        disposable.addTo(compositeDisposable)
    }

    /**
     * A null list in the response is skipped without an error toast. Only a failed request shows
     * one.
     */
    private fun loadReferenceTypes() {
        val disposable = api.getReferenceTypeList(ReferenceTypesRequest)
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .subscribe({ response ->
                response.list?.forEach { reference -> loadReference(reference) }
            }) { throwable ->
                throwable.printStackTrace()
                showErrorToast()
            }

        disposable.addTo(compositeDisposable)
    }

    /**
     * Single choice: only the item whose uid matches is checked. For example, with A, B, C and B
     * checked, selecting C leaves only C checked. A uid that matches nothing unchecks all of them.
     */
    private fun onShippingFrequencyCheckChanged(item: CheckableItem) {
        val newList = currentTransfersState.shippingFrequencies.map { checkableItem ->
            checkableItem.copy(isChecked = checkableItem.uid == item.uid)
        }
        val newState = currentTransfersState.copy(shippingFrequencies = newList)
        updateTransfersState(newState)
    }

    private fun onFrequentCargoNamesCheckChanged(item: CheckableItem) {
        val newList = currentTransfersState.frequentCargoNames.map { checkableItem ->
            checkableItem.copy(isChecked = checkableItem.uid == item.uid)
        }
        val newState = (currentTransfersState.copy(frequentCargoNames = newList))
        updateTransfersState(newState)
    }

    /**
     * A profile is stored, and the button re-evaluated, only when showDiff reports a difference.
     */
    private fun updateProfileState(newState: ProfileEditStepOneState) {
        if (currentProfileState.showDiff(newState).isNotEmpty()) {
            _profileState.setValue(newState)
            validateButtonText()
        } else {
            print("\uD83D\uDD25ProfileEditStepOneState new state is the same")
        }
    }

    /**
     * Unlike updateProfileState, the button text is recomputed even when nothing changed.
     */
    private fun updateTransfersState(newState: TransfersViewState) {
        if (currentTransfersState.showDiff(newState).isNotEmpty()) {
            _transfersState.setValue(newState)
        } else {
            print("\uD83D\uDD25TransfersViewState new state is the same")
        }
        validateButtonText()
    }

    /**
     * Skipping equal states avoids emitting a redundant value to observers.
     */
    private fun updateStepState(newState: ProfileEditStepTwoState) {
        if (currentStepState.showDiff(newState).isNotEmpty()) {
            _stepState.setValue(newState)
        } else {
            print("\uD83D\uDD25ProfileEditStepOneState new state is the same")
        }
    }

    /**
     * Shows Close when the edited profile equals the stored one, otherwise Save. If a user checks
     * a transport and then unchecks it, the two profiles match again and the label returns to
     * Close.
     */
    private fun validateButtonText() {
        val newBtnTextResource = if (getNewProfile() == currentProfileState.cisProfile) {
            R.string.close
        } else {
            R.string.save
        }
        updateStepState(currentStepState.copy(saveButtonTextRes = newBtnTextResource))
    }

    /**
     * Starts from the step-one profile fields, then overrides each transfer field with the UIDs of
     * checked items. Single-choice fields take the first checked UID, or null when none is
     * checked.
     */
    private fun getNewProfile(): CISProfile {
        val cisProfile = currentProfileState.convertToCISProfile()
        return cisProfile.copy(
            counterpartTypes = currentTransfersState.counterpartTypes
                .filter { it.isChecked }
                .map { it.uid },
            shippingFrequencyUID = currentTransfersState.shippingFrequencies
                .filter { it.isChecked }
                .map { it.uid }
                .firstOrNull(),
            frequentCargoNameUID = currentTransfersState.frequentCargoNames
                .filter { it.isChecked }
                .map { it.uid }
                .firstOrNull(),
            aboutCargos = currentTransfersState.aboutCargos,
            counterpartMainActivities = currentTransfersState.counterpartMainActivities
                .filter { it.isChecked }
                .map { it.uid },
            warehousesInUse = currentTransfersState.warehousesInUse
                .filter { it.isChecked }
                .map { it.uid },
            transportsInUse = currentTransfersState.transportsInUse
                .filter { it.isChecked }
                .map { it.uid }
        )
    }

    /**
     * On success the stored profile becomes a freshly built one, so the next comparisons count as
     * unchanged until the user edits again. That profile is rebuilt at response time, so it
     * reflects state at that moment, not at request time.
     */
    private fun cisCreateProfile() {
        api.cisProfileCreate(CISProfileCreateRequest(getNewProfile()))
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .subscribe({ response ->
                updateProfileState(currentProfileState.copy(cisProfile = getNewProfile()))
                changeToReadOnly()
            }) { throwable ->
                throwable.printStackTrace()
                showErrorToast()
            }.addTo(compositeDisposable)
    }

    /**
     * Emits the read-only navigation event and then turns off transfer editing in the step state.
     */
    private fun changeToReadOnly() {
        _navigation.setValue(ProfileEditNavigation.ChangeToReadOnly)
        updateStepState(currentStepState.copy(isTransfersEditable = false))
    }

    /**
     * Every caller in this class uses the default network-error message.
     */
    @SuppressLint("ResourceType")
    private fun showErrorToast(
        messageRes: Int = R.string.auth_network_connection_error
    ) {
        _navigation.setValue(ProfileEditNavigation.ShowToast(messageRes))
    }

    // User Interaction
    fun onStorageChanged(item: CheckableItem) {
        // The multi-select lists (warehouses, transport, counterparty types, activities) each
        // toggle just the given item through toggleCheckedStatusForItem. Each then goes through
        // updateTransfersState.
        val newList = currentTransfersState.warehousesInUse.toggleCheckedStatusForItem(item)
        val newState = currentTransfersState.copy(warehousesInUse = newList)
        updateTransfersState(newState)
    }

    fun onTransportChanged(item: CheckableItem) {
        val newList = currentTransfersState.transportsInUse.toggleCheckedStatusForItem(item)
        val newState = currentTransfersState.copy(transportsInUse = newList)
        updateTransfersState(newState)
    }

    fun onCounterpartTypeCheckChanged(item: CheckableItem) {
        val newList = currentTransfersState.counterpartTypes.toggleCheckedStatusForItem(item)
        val newState = currentTransfersState.copy(counterpartTypes = newList)
        updateTransfersState(newState)
    }

    fun onActivityChanged(item: CheckableItem) {
        val newList = currentTransfersState.counterpartMainActivities.toggleCheckedStatusForItem(item)
        val newState = currentTransfersState.copy(counterpartMainActivities = newList)
        updateTransfersState(newState)
    }

    /**
     * Every text change updates the state and re-evaluates the button label.
     */
    fun onAboutCargoTextChanged(text: String) {
        updateTransfersState(currentTransfersState.copy(aboutCargos = text))
    }

    /**
     * The tag string must match the one checked in onItemSelected, because the dialog's choice
     * comes back through that method.
     */
    fun onFrequentCargoNamesClicked() {
        val state = ProfileEditNavigation.ShowBottomSheetSelectorDialog(
            BottomSheetSelectionDialog(
                items = currentTransfersState.frequentCargoNames,
                withSearch = true,
                "FREQUENT_CARGO_DIALOG_TAG"
            )
        )
        _navigation.setValue(state)
    }

    fun onShippingFrequencyClicked() {
        val state = ProfileEditNavigation.ShowBottomSheetSelectorDialog(
            BottomSheetSelectionDialog(
                items = currentTransfersState.shippingFrequencies,
                withSearch = false,
                "SHIPPING_FREQUENCY_DIALOG_TAG"
            )
        )
        _navigation.setValue(state)
    }

    /**
     * If editable and changed, the profile is sent. If editable and unchanged, it only switches to
     * read-only without a request. If read-only, the screen exits. The profile is rebuilt for each
     * condition that gets checked.
     */
    fun onSaveBtnClicked() {
        when {
            getNewProfile() != currentProfileState.cisProfile && currentStepState.isTransfersEditable -> cisCreateProfile()
            getNewProfile() == currentProfileState.cisProfile && currentStepState.isTransfersEditable -> changeToReadOnly()
            !currentStepState.isTransfersEditable -> _navigation.setValue(ProfileEditNavigation.ExitFromProfileEdition)
        }
    }

    fun onCloseClicked() {
        _navigation.setValue(ProfileEditNavigation.ExitFromProfileEdition)
    }

    /**
     * The navigation event is emitted before the step state turns editable.
     */
    fun onEditTransfersClicked() {
        val newStepState = currentStepState.copy(isTransfersEditable = true)
        _navigation.setValue(ProfileEditNavigation.ChangeToEditable)
        updateStepState(newStepState)
    }

    /**
     * Sets the navigation value to null once an event has been handled.
     */
    fun onNavigationCompleted() {
        _navigation.setValue(null)
    }

    /**
     * The profile must be stored first, because the copy below reads currentProfileState.
     * Counterparty types are rebuilt from the fixed local list, and aboutCargos comes from the
     * saved profile.
     */
    fun restoreProfileState(loadedState: ProfileEditStepOneState) {
        updateProfileState(loadedState)
        val newTransfersState = currentTransfersState.copy(
            counterpartTypes = counterpartTypes.updateCheckedStatus(
                idsForChecked = currentProfileState.cisProfile?.counterpartTypes.orEmpty()
            ),
            aboutCargos = currentProfileState.cisProfile?.aboutCargos.orEmpty()
        )
        updateTransfersState(newTransfersState)
    }

    /**
     * A restored state is ignored when showDiff finds no difference from the current one.
     */
    fun restoreTransferState(loadedState: TransfersViewState) {
        updateTransfersState(loadedState)
    }

    fun moveBack() {
        _navigation.setValue(ProfileEditNavigation.MoveBack)
    }

    /**
     * This writes directly, skipping both the diff check and the button re-evaluation that
     * updateTransfersState performs.
     */
    fun dropCurrentTransfersState() {
        _transfersState.setValue(getInitialTransfersState())
    }

    /**
     * A null item or an unrecognised tag changes nothing.
     */
    fun onItemSelected(item: CheckableItem?, tag: String) {
        item?.let {
            when (tag) {
                "SHIPPING_FREQUENCY_DIALOG_TAG" -> {
                    onShippingFrequencyCheckChanged(it)
                }
                "FREQUENT_CARGO_DIALOG_TAG" -> {
                    onFrequentCargoNamesCheckChanged(it)
                }
            }
        }
    }

    private fun getInitialTransfersState(): TransfersViewState = TransfersViewState()

    private fun getInitialStepState() = ProfileEditStepTwoState()

    private fun getInitialProfileState(): ProfileEditStepOneState = ProfileEditStepOneState()
}

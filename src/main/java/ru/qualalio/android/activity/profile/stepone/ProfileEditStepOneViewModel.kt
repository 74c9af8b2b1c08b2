/*
 * Keeps the state of the first profile edit step in LiveData and rebuilds it on every user input
 * or server reply. Each change goes through updateState. It merges the server CIS profile into the
 * state, resolves the office titles, recomputes whether the main button is enabled, and then
 * publishes the result. Network work runs as Rx chains held in a CompositeDisposable that
 * onCleared clears. fetchCIS loads the server profile together with the stored departments.
 * Continue and Save run a client check, then email confirmation, then profile creation, and each
 * step goes on only through its success callback. Navigation and toast events go out through a
 * second LiveData, which the view resets with onNavigationCompleted.
 */
package ru.qualalio.android.activity.profile.stepone

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.joda.time.DateTime
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import ru.qualalio.android.R
import ru.qualalio.android.activity.profile.ProfileEditNavigation
import ru.qualalio.android.activity.profile.convertToCISProfile
import ru.qualalio.android.activity.profile.isEmailNeedToBeConfirmed
import ru.qualalio.android.activity.profile.sexCheckBoxToEnum
import ru.qualalio.android.activity.profile.serverDateToVisualDate
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.database.DatabaseApi
import ru.qualalio.android.extensions.addTo
import ru.qualalio.android.extensions.isNotNullOrBlank
import ru.qualalio.android.helper.LoadIndicator
import ru.qualalio.android.helper.RxUtils
import ru.qualalio.android.helper.Validator
import ru.qualalio.android.network.QualalioApi2
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse
import ru.qualalio.android.network.model2.request.CISClientCheckRequest
import ru.qualalio.android.network.model2.request.CISCodeSendRequest
import ru.qualalio.android.network.model2.request.CISProfileCreateRequest
import ru.qualalio.android.network.model2.request.ListParams
import ru.qualalio.android.network.model2.response.CISClientCheckResponse
import ru.qualalio.android.network.model2.response.Department
import ru.qualalio.android.network.model2.response.Sex
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Both LiveData holders can be passed in. The default state holder starts with an empty
 * ProfileEditStepOneState, so currentState has a value from the start.
 */
class ProfileEditStepOneViewModel(
    private val api: QualalioApi2,
    private val db: DatabaseApi,
    private val loadIndicator: LoadIndicator,
    private val _state: MutableLiveData<ProfileEditStepOneState> = MutableLiveData(ProfileEditStepOneState()),
    private val _navigation: MutableLiveData<ProfileEditNavigation> = MutableLiveData(),
) : ViewModel() {

    val state: LiveData<ProfileEditStepOneState> = _state
    /**
     * Throws if a caller-supplied _state holds no value. updateState only ever stores non-null
     * states.
     */
    internal val currentState: ProfileEditStepOneState get() = state.value!!

    val navigation: LiveData<ProfileEditNavigation> = _navigation

    /**
     * Public alias of currentState for code outside the module.
     */
    val stateValue: ProfileEditStepOneState get() = currentState

    private val compositeDisposable = CompositeDisposable()

    companion object {
        // BIRTH_DATE_VISUAL_FORMAT is the pattern onBirthDateChanged prints the chosen date with.
        const val BIRTH_DATE_FROM_SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
        const val BIRTH_DATE_VISUAL_FORMAT = "dd.MM.yyyy"
        // Minimum age in whole years. A younger birth date sets birthDateErrorVisible.
        private const val BIRTH_DAY_LIMIT = 18

        // Compared against the error message in cisConfirmEmailIfNeeded, and treated there as
        // success.
        const val CONFIRMATION_ERROR_CODE_FOR_CONFIRMED_EMAIL = "-33702"
    }

    /**
     * Restored state still goes through adoption and validation, with updateCISProfile false, so
     * server values do not refill fields.
     */
    fun restoreState(loadedState: ProfileEditStepOneState) {
        updateState(loadedState)
    }

    fun onContinueButtonClicked() {
        // nextButtonState is chosen in adoptCISProfile. Save goes back only after profile creation
        // succeeds, while Close goes back at once. Any other value does nothing.
        when (currentState.nextButtonState) {
            StepOneNextButtonState.Continue -> goToStepTwo()
            StepOneNextButtonState.Save -> editProfile { goBack() }
            StepOneNextButtonState.Close -> goBack()
            else -> Unit
        }
    }

    fun onCloseClicked() {
        goBack()
    }

    /**
     * The code is sent only after the client check passes. A non-empty invalid email stops the
     * chain before anything is sent.
     */
    fun onConfirmEmailClicked() {
        cisClientCheckIfNeeded {
            cisConfirmEmailIfNeeded {}
        }
    }

    fun onLastNameChanged(text: String) {
        updateState(
            currentState.copy(lastName = text)
        )
    }

    fun onNameChanged(text: String) {
        updateState(
            currentState.copy(name = text)
        )
    }

    fun onMiddleNameChanged(text: String) {
        updateState(
            currentState.copy(middleName = text)
        )
    }

    fun onBirthDateChanged(day: Int, month: Int, year: Int) {
        // Joda months run from 1 to 12, so the zero-based month is shifted up by one: month 0
        // becomes January.
        val chosenDate = DateTime(year, month + 1, day, 0, 0)
        val currentDate = DateTime()
        val duration = Years.yearsBetween(chosenDate, currentDate)
        // yearsBetween counts whole years only, so someone one day short of 18 counts as 17 and is
        // under age. The date is still stored, and validateFields keeps the button disabled.
        val isUnderAge = duration < Years.years(BIRTH_DAY_LIMIT)

        val formattedDate = DateTimeFormat
            .forPattern(BIRTH_DATE_VISUAL_FORMAT)
            .print(chosenDate)

        updateState(
            currentState.copy(birthDate = formattedDate, birthDateErrorVisible = isUnderAge)
        )
    }

    fun onEmailChanged(email: String) {
        // An unchanged email skips the whole adoption and validation pass.
        if (email != currentState.email) {
            updateState(
                currentState.copy(
                    email = email,
                )
            )
        }
    }

    /**
     * The two sex boxes are kept opposite, so unchecking male checks female. Touching either box
     * always leaves exactly one of them set.
     */
    fun onMaleCheckBoxChanged(isChecked: Boolean) {
        updateState(
            currentState.copy(
                maleSex = isChecked,
                femaleSex = !isChecked
            )
        )
    }

    fun onFemaleCheckBoxChanged(isChecked: Boolean) {
        updateState(
            currentState.copy(
                femaleSex = isChecked,
                maleSex = !isChecked
            )
        )
    }

    fun onMiddleCheckBoxChanged(isChecked: Boolean) {
        var newState = currentState.copy(
            middleNameCheck = isChecked,
        )

        // A ticked box empties the middle name. validateFields accepts an empty middle name only
        // while middleNameCheck is true.
        if (isChecked) {
            newState = newState.copy(middleName = "")
        }

        updateState(newState)
    }

    fun onConvenientSendOfficeChanged(department: Department) {
        updateState(
            currentState.copy(
                convenientSendOffice = department
            )
        )
    }

    fun onConvenientRecvOfficeChanged(department: Department) {
        updateState(
            currentState.copy(
                convenientRecvOffice = department
            )
        )
    }

    /**
     * Only the check runs here. A conflicting phone shows up through emailErrorVisible and
     * emailErrorValue.
     */
    fun onEmailLostFocus() {
        cisClientCheckIfNeeded {}
    }

    /**
     * The first step of the edit and confirm chains. nextAction runs only when the email needs no
     * check, or once the check finds no conflict.
     */
    internal fun cisClientCheckIfNeeded(nextAction: () -> Unit = {}) {
        val state = currentState

        val isValidEmail = Validator.isValidEmail(state.email)

        // An empty email counts as acceptable and the chain goes on. A non-empty invalid email
        // returns without calling nextAction, which stops Save and Continue.
        if (!isValidEmail) {
            if (state.email.isEmpty()) {
                nextAction.invoke()
            }
            return
        }

        // No request is made when the email equals the server's lpEmail or the last email that
        // already passed the check.
        val shouldSubmitEmail = state.email != state.cisProfile?.lpEmail &&
        state.email != state.cisClientCheckEmailPerformed
        if (!shouldSubmitEmail) {
            nextAction.invoke()
            return
        }

        // The email is captured before the request so that the address recorded as checked is the
        // one sent, even if the user keeps typing.
        val email = state.email
        api.cisClientCheck(
            CISClientCheckRequest(
                phone = currentState.actualPhoneLogin,
                email = email,
            )
        )
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .subscribe(
                { response ->
                    cisClientCheckIfNeeded(
                        cisClientCheckEmail = email,
                        nextAction = nextAction,
                        response = response,
                    )
                },
                { error ->
                    error.printStackTrace()
                    // On failure nextAction is never called, so the rest of the chain does not
                    // run.
                    showErrorToast(R.string.auth_network_connection_error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Handles the check result. A non-null lpPhoneForLPEmail value means the email belongs to
     * another phone.
     */
    fun cisClientCheckIfNeeded(
        cisClientCheckEmail: String,
        nextAction: () -> Unit,
        response: CISClientCheckResponse,
    ) {
        // the email is already bound to another phone: show that phone with an email error
        val innerState = response.lpPhoneForLPEmail?.value?.let {
                lpPhoneForLPEmail ->
            currentState.copy(
                emailErrorVisible = true,
                emailErrorValue = lpPhoneForLPEmail,
            )
        } ?: currentState

        // Publishes the error state, or the unchanged state when there is no conflict.
        updateState(
            innerState
        )

        // Only without a conflict is the email recorded as checked, the error cleared and the
        // chain continued. With a conflict the chain stops and emailErrorValue holds the other
        // phone.
        if (response.lpPhoneForLPEmail?.value == null) {
            updateState(
                innerState.copy(
                    cisClientCheckEmailPerformed = cisClientCheckEmail,
                    emailErrorVisible = false,
                    emailErrorValue = "",
                )
            )
            nextAction.invoke()
        }
    }

    private fun cisConfirmEmailIfNeeded(nextAction: () -> Unit = {}) {
        if (!currentState.isEmailNeedToBeConfirmed()) {
            nextAction.invoke()
            return
        }

        // On success the email field is locked and the process is marked started.
        // adoptOtherCISInfo then hides the confirm button and shows the info button.
        api.cisSendSMSCode(CISCodeSendRequest(
            APIEvents("LPEmailConfirm"),
            currentState.email,
        ))
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .subscribe(
                { _ ->
                    updateState(
                        currentState.copy(
                            isEmailEnabled = false,
                            emailErrorVisible = false,
                            emailErrorValue = "",
                            emailConfirmationProcessStarted = true
                        )
                    )
                    nextAction.invoke()
                },
                { error ->
                    error.printStackTrace()
                    // the server reports that this email is already confirmed
                    if (error.message == CONFIRMATION_ERROR_CODE_FOR_CONFIRMED_EMAIL) {
                        // The local copy of the server profile is marked as holding this email,
                        // confirmed. Later comparisons in cisCreateProfile and adoptOtherCISInfo
                        // therefore treat it as confirmed. A null cisProfile stays null.
                        updateState(
                            currentState.copy(
                                isEmailEnabled = false,
                                emailErrorVisible = false,
                                emailErrorValue = "",
                                emailConfirmationProcessStarted = false,
                                cisProfile = currentState.cisProfile?.let { currentCISProfile ->
                                    currentCISProfile.copy(
                                        lpEmail = currentState.email,
                                        lpEmailConfirm = true,
                                    )
                                }
                            )
                        )
                        nextAction.invoke()
                        return@subscribe
                    }

                    // Any other error resets the started flag and shows a toast, and nextAction is
                    // not called.
                    updateState(currentState.copy(emailConfirmationProcessStarted = false))
                    showErrorToast(R.string.auth_network_connection_error)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Emptying the email makes it valid for validateFields. adoptOtherCISInfo does not refill it
     * from the server, because the email differs from the published one.
     */
    fun onEmailEditClicked() {
        updateState(
            currentState.copy(
                email = "",
                isEmailEnabled = true,
            )
        )
    }

    /**
     * The view calls this after handling an event, because LiveData re-delivers its last value to
     * new observers and would replay it.
     */
    fun onNavigationCompleted() {
        _navigation.value = null
    }

    @SuppressLint("ResourceType")
    fun showErrorToast(messageId: Int = R.string.auth_network_connection_error) {
        _navigation.value = ProfileEditNavigation.ShowToast(messageId)
    }

    /**
     * Example: last name and name filled, middle name empty with middleNameCheck true, birth date
     * set without error, female ticked, email empty. That gives mainButtonEnabled = true.
     */
    private fun validateFields(currentState: ProfileEditStepOneState): ProfileEditStepOneState {
        val validEmail = currentState.email.isEmpty() ||
                (!currentState.emailErrorVisible && Validator.isValidEmail(currentState.email))

        // middleNameCheck is a nullable Boolean, so null counts as unticked.
        val middleNameCheck = (currentState.middleNameCheck == true)
        val valid = currentState.lastName.isNotEmpty()
                && currentState.name.isNotEmpty()
                && (currentState.middleName.isNotEmpty() || middleNameCheck)
                && currentState.birthDate.isNotEmpty()
                && !currentState.birthDateErrorVisible
                && ((currentState.maleSex || currentState.femaleSex))
                && validEmail
        val updatedState = currentState.copy(mainButtonEnabled = valid)

        return updatedState
    }

    private fun goToStepTwo() {
        // editProfile only starts the asynchronous chain. The move to step two is posted at once,
        // not from its callback.
        editProfile()
        _navigation.value = ProfileEditNavigation.MoveToStepTwo // move to step2
    }

    private fun goBack() {
        _navigation.value = ProfileEditNavigation.MoveBack
    }

    /**
     * The order is check, confirm, create. Each step calls the next one only on success.
     */
    private fun editProfile(nextAction: () -> Unit = {}) {
        cisClientCheckIfNeeded {
            cisConfirmEmailIfNeeded {
                cisCreateProfile {
                    nextAction.invoke()
                }
            }
        }
    }

    private fun cisCreateProfile(nextAction: () -> Unit) {
        val actualProfile = currentState.convertToCISProfile()
        // If nothing was edited since the server profile was loaded, the converted state equals
        // cisProfile, no request is sent and nextAction runs at once.
        val needToRequest = actualProfile != currentState.cisProfile
        if (!needToRequest) {
            nextAction.invoke()
            return
        }

        api.cisProfileCreate(CISProfileCreateRequest(actualProfile))
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .subscribe(
                { _ ->
                    nextAction.invoke()
                },
                { error ->
                    error.printStackTrace()
                    showErrorToast(R.string.auth_network_connection_error)
                }
            )
            .addTo(compositeDisposable)
    }

    fun fetchCIS() {
        // zip waits for both sources. If either fails, only availableEDI is set to true and no
        // toast is shown.
        Single.zip(
            api.getCisInfo(ListParams()),
            db.getAllDepartments(),
        ) { first, second ->
            Pair(first, second)
        }
            .compose(RxUtils.ui())
            .compose(loadIndicator.single())
            .subscribe(
                { (response, departments) ->
                    fetchCISLoaded(response, departments)
                },
                { _ ->
                    updateState(
                        currentState.copy(
                            availableEDI = true
                        )
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * updateCISProfile true lets the server values fill local fields that are still empty.
     */
    fun fetchCISLoaded(response: CisGetResponse, departments: List<Department>) {
        val innerState = currentState.copy(
            availableEDI = response.hasAvailableEDIPrincipal,
            cisProfile = response.cis?.profile,
            cisPhoneLogin = response.phoneLogin ?: "",
            // the email stays editable unless the server holds another, already confirmed email
            isEmailEnabled = (currentState.email == response.cis?.profile?.lpEmail) || !(response.cis?.profile?.lpEmailConfirm ?: false),
            departments = departments,
        )

        updateState(
            innerState,
            updateCISProfile = true,
        )
    }

    /**
     * Adoption runs in a fixed order: personal fields first, then email and offices, then the
     * button mode. Example: step two unavailable and the last name edited gives Save, and nothing
     * edited gives Close.
     */
    private fun adoptCISProfile(
        newState: ProfileEditStepOneState,
        updateCISProfile: Boolean
    ): ProfileEditStepOneState {
        val innerState = adoptPersonalInfo(newState, updateCISProfile)
        val innerState2 = adoptOtherCISInfo(innerState, updateCISProfile)
        val haveChanges = innerState2.cisProfile != innerState2.convertToCISProfile()
        return innerState2.copy(
            nextButtonState = when {
                innerState2.isStep2Available -> StepOneNextButtonState.Continue
                !innerState2.isStep2Available && haveChanges -> StepOneNextButtonState.Save
                else -> StepOneNextButtonState.Close
            }
        )
    }

    private fun adoptPersonalInfo(
        newState: ProfileEditStepOneState,
        updateCISProfile: Boolean
    ): ProfileEditStepOneState {
        // Without a server profile or person the state passes through unchanged.
        val serverState = newState.cisProfile ?: return newState
        val person = serverState.person ?: return newState
        val actualLastName = getActualValue(person.lastName, newState.lastName, updateCISProfile)
        val actualName = getActualValue(person.firstName, newState.name, updateCISProfile)
        val actualMiddleName =
            getActualValue(person.middleName, newState.middleName, updateCISProfile)
        val actualBirthDate = getActualValue(
            serverSideValue = person.birthDate.serverDateToVisualDate(),
            localValue = newState.birthDate,
            updateCISProfile = updateCISProfile
        )
        // The server's middleNameAbsent is used only while the local check was never set (null).
        // Otherwise the local value is used, with null turned into false.
        val middleNameCheck = if (person.middleNameAbsent != null && newState.middleNameCheck == null) {
            person.middleNameAbsent
        } else {
            newState.middleNameCheck ?: false
        }

        // A local checkbox choice wins. The server sex is used only when sexCheckBoxToEnum gives
        // null.
        val sex = (newState.sexCheckBoxToEnum() ?: person.sex).let {
            if (it == person.sex) person.sex else it
        }

        return newState.copy(
            lastName = actualLastName,
            name = actualName,
            middleName = actualMiddleName,
            middleNameCheck = middleNameCheck,
            birthDate = actualBirthDate,
            maleSex = sex == Sex.Male,
            femaleSex = sex == Sex.Female,
        )
    }

    // the server value only replaces an empty local value while the profile is loaded from the server
    private fun getActualValue(
        serverSideValue: String?,
        localValue: String,
        updateCISProfile: Boolean
    ): String {
        // Example: updateCISProfile true, local "" and server "X" give "X". Local "Y" stays "Y".
        // With updateCISProfile false the local value is always returned.
        val haveChanges = localValue.isNotEmpty()
        val update = updateCISProfile && !haveChanges && serverSideValue != null
        // The !! holds because update requires serverSideValue to be non-null.
        return if (update) serverSideValue!!
        else localValue
    }

    private fun adoptOtherCISInfo(
        it: ProfileEditStepOneState,
        updateCISProfile: Boolean
    ): ProfileEditStepOneState {
        val cisProfile = it.cisProfile ?: return it
        // The server email is offered only when this update left the email equal to the published
        // one. A user-cleared email is not refilled.
        val actualEmail = getActualValue(
            serverSideValue = if (currentState.email == it.email) cisProfile.lpEmail else null,
            localValue = it.email,
            updateCISProfile = updateCISProfile
        )
        // The confirm button shows when the server email is unconfirmed or differs, the email is
        // valid, and no confirmation is in flight.
        val emailConfirmationShouldBeShown =
            (!cisProfile.lpEmailConfirm || actualEmail != cisProfile.lpEmail) &&
                    Validator.isValidEmail(actualEmail) &&
                    !it.emailConfirmationProcessStarted
        // && binds tighter than ||. This reads as (same email, confirmed and field locked) or
        // confirmation started.
        val emailConfirmedOrConfirming = (cisProfile.lpEmail == actualEmail) && (cisProfile.lpEmailConfirm) && (!it.isEmailEnabled) || it.emailConfirmationProcessStarted
        return it.copy(
            email = actualEmail,
            emailConfirmButtonVisible = emailConfirmationShouldBeShown,
            emailInfoButtonVisible = emailConfirmedOrConfirming,
            convenientSendOffice = getActualDepartment(
                newDepartment = getDepartmentByUid(
                    newState = it,
                    departmentUid = cisProfile.preferableSourceDepartmentUID ?: ""
                ),
                oldDepartment = it.convenientSendOffice
            ),
            convenientRecvOffice = getActualDepartment(
                newDepartment = getDepartmentByUid(
                    newState = it,
                    departmentUid = cisProfile.preferableTargetDepartmentUID ?: ""
                ),
                oldDepartment = it.convenientRecvOffice
            ),
        )
    }

    private fun getActualDepartment(
        newDepartment: Department,
        oldDepartment: Department
    ): Department {
        // forceUpdate is true only when the server office has a uid and the local one has none.
        val forceUpdate = newDepartment.uid.isNotNullOrBlank() && oldDepartment.uid.isNullOrBlank()
        return if (forceUpdate) newDepartment else oldDepartment
    }

    private fun getDepartmentByUid(
        newState: ProfileEditStepOneState,
        departmentUid: String
    ): Department {
        // An unknown or empty uid yields an empty Department(), which never forces an update.
        return newState.departments.firstOrNull {
            it.uid == departmentUid
        } ?: Department()
    }

    /**
     * Titles are compared against the published state, so this must run before _state is
     * overwritten.
     */
    private fun adoptDepartments(newState: ProfileEditStepOneState): ProfileEditStepOneState {
        val newState = newState.copy(
            convenientSendOfficeTitle = getActualDepartmentTitle(
                newDepartment = newState.convenientSendOffice,
                oldDepartment = currentState.convenientSendOffice,
                departments = newState.departments,
            ),
            convenientRecvOfficeTitle = getActualDepartmentTitle(
                newDepartment = newState.convenientRecvOffice,
                oldDepartment = currentState.convenientRecvOffice,
                departments = newState.departments,
            ),
        )
        return newState
    }

    private fun getActualDepartmentTitle(
        newDepartment: Department,
        oldDepartment: Department,
        departments: List<Department>,
    ): String {
        return when {
            // A changed office has its title looked up by uid in the loaded list, giving "" when
            // it is not found. An unchanged office keeps its own departmentName.
            newDepartment != oldDepartment -> {
                departments
                    .firstOrNull {
                        it.uid == newDepartment.uid
                    }?.departmentName ?: ""
            }
            else -> oldDepartment.departmentName ?: ""
        }
    }

    /**
     * The single path to a new state. Adoption runs before validation so that the checks see
     * merged values. currentState is read before the final assignment.
     */
    internal fun updateState(
        state: ProfileEditStepOneState,
        updateCISProfile: Boolean = false
    ) {
        val profileCISAdopted = adoptCISProfile(state, updateCISProfile)
        val departmentsAdopted = adoptDepartments(profileCISAdopted)
        val validState = validateFields(departmentsAdopted)
        // The difference from the published state is only printed to standard output.
        val diff = currentState.showDiff(validState)
        if (diff.isNotEmpty()) {
            println("🔥" + diff)
        } else {
            print("🔥" + "new state is the same")
        }
        // LiveData.setValue must be called on the main thread.
        _state.value = validState
    }

    override fun onCleared() {
        // Clearing disposes pending requests, so no callback updates state after the ViewModel is
        // gone.
        compositeDisposable.clear()
        super.onCleared()
    }
}

/*
 * Holds the immutable UI state for the first step of profile editing: form values, flags for
 * error, button and info visibility, and display values derived from them. Because it is a data
 * class with vals, updates come from copy, and every derived property is computed once when the
 * instance is built. Parceling is hand-written: writeToParcel emits fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must be changed
 * together. Nullable fields get a leading presence int.
 */
package ru.qualalio.android.activity.profile.stepone

import android.os.Parcel
import android.os.Parcelable

import ru.qualalio.android.R
import ru.qualalio.android.network.model.response.CISGet.CISProfile
import ru.qualalio.android.network.model2.response.Department

data class ProfileEditStepOneState(
    val lastName: String = "",
    val name: String = "",
    val middleName: String = "",
    val middleNameCheck: Boolean? = null,
    val birthDate: String = "",
    val birthDateErrorVisible: Boolean = false,
    val maleSex: Boolean = false,
    val femaleSex: Boolean = false,
    val email: String = "",
    val isEmailEnabled: Boolean = true,
    val emailErrorVisible: Boolean = false,
    val emailErrorValue: String = "",
    val emailConfirmButtonVisible: Boolean = false,
    val emailConfirmationProcessStarted: Boolean = false,
    val emailInfoButtonVisible: Boolean = false,
    val convenientSendOffice: Department = Department(),
    val convenientRecvOffice: Department = Department(),
    val convenientSendOfficeTitle: String = "",
    val convenientRecvOfficeTitle: String = "",
    val mainButtonEnabled: Boolean = false,
    val availableEDI: Boolean = false,

    val cisProfile: CISProfile? = null,
    val cisPhoneLogin: String = "",
    val nextButtonState: StepOneNextButtonState = StepOneNextButtonState.Continue,
    val cisClientCheckEmailPerformed: String = "",
    @Transient
    val departments: List<Department> = listOf(),
) : CommonViewState, Parcelable {

    /**
     * A null middleNameCheck counts as false, so the field shows for null or false and hides only
     * for true.
     */
    val isMiddleNameVisible = !(middleNameCheck ?: false)

    /**
     * Info shows when the check is not true and EDI is available; for example, null with
     * availableEDI true gives true, and true with availableEDI true gives false.
     */
    val isMiddleNameInfoVisible = ((middleNameCheck?.not()) ?: true) && availableEDI

    // редактирование ФИО доступно, только если availableEDI == false
    val isNameFieldsEnabled = !availableEDI

    val isNameFieldsInfoVisible = availableEDI

    /**
     * With no CIS profile, step 2 is unavailable.
     */
    val isStep2Available = cisProfile?.haveLP ?: false

    /**
     * Empty parts are still joined, so an empty middleName leaves a trailing space, as in "Ivanov
     * Ivan ".
     */
    val fullName =
        listOf(lastName, name, middleName).joinToString(" ")

    /**
     * This holds a string resource id. Male is checked first, so if both flags are set, the male
     * title wins.
     */
    val sexString: Int = if (maleSex) R.string.sex_male_title
    else if (femaleSex) R.string.sex_female_title
    else R.string.sex_empty_title

    /**
     * An empty cisPhoneLogin falls back to the literal "00".
     */
    val actualPhoneLogin = when (cisPhoneLogin.isNotEmpty()) {
        true -> cisPhoneLogin
        else -> "00"
    }

    /**
     * isBlank treats whitespace-only titles as missing, so they show "-".
     */
    val sendOfficeStep2Title = if (convenientSendOfficeTitle.isBlank()) "-" else convenientSendOfficeTitle
    val recvOfficeStep2Title = if (convenientRecvOfficeTitle.isBlank()) "-" else convenientRecvOfficeTitle
    val emailStep2Title = if (email.isNotBlank()) email else "-"


    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(lastName)
            writeString(name)
            writeString(middleName)
            // A presence marker of 0 means null; otherwise 1 is followed by the value.
            // createFromParcel reads the marker and then reads the value only when it is non-zero.
            if (middleNameCheck == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (middleNameCheck) 1 else 0)
            }
            writeString(birthDate)
            writeInt(if (birthDateErrorVisible) 1 else 0)
            writeInt(if (maleSex) 1 else 0)
            writeInt(if (femaleSex) 1 else 0)
            writeString(email)
            writeInt(if (isEmailEnabled) 1 else 0)
            writeInt(if (emailErrorVisible) 1 else 0)
            writeString(emailErrorValue)
            writeInt(if (emailConfirmButtonVisible) 1 else 0)
            writeInt(if (emailConfirmationProcessStarted) 1 else 0)
            writeInt(if (emailInfoButtonVisible) 1 else 0)
            writeSerializable(convenientSendOffice)
            writeSerializable(convenientRecvOffice)
            writeString(convenientSendOfficeTitle)
            writeString(convenientRecvOfficeTitle)
            writeInt(if (mainButtonEnabled) 1 else 0)
            writeInt(if (availableEDI) 1 else 0)
            // This uses the same marker scheme, and the profile body is written in CISProfile's
            // own parcel format.
            if (cisProfile == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                cisProfile.writeToParcel(out, flags)
            }
            writeString(cisPhoneLogin)
            // Non-null, so no marker is written; the reader calls StepOneNextButtonState.CREATOR
            // directly.
            nextButtonState.writeToParcel(out, flags)
            writeString(cisClientCheckEmailPerformed)
            // The size prefix lets the reader rebuild the list with List(readInt()) of that many
            // entries; an empty list writes just 0.
            writeInt(departments.size)
            departments.forEach { department ->
                writeSerializable(department)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileEditStepOneState> {
            // Every read mirrors a write in writeToParcel, in the same order. The readString()!!
            // calls throw if a null string is read, which the writer avoids because all its string
            // fields are non-null.
            override fun createFromParcel(parcel: Parcel): ProfileEditStepOneState {
                return with(parcel) {
                    ProfileEditStepOneState(
                        lastName = readString()!!,
                        name = readString()!!,
                        middleName = readString()!!,
                        middleNameCheck = readInt()
                            .run { if (this == 0) null else (readInt() != 0) },
                        birthDate = readString()!!,
                        birthDateErrorVisible = (readInt() != 0),
                        maleSex = (readInt() != 0),
                        femaleSex = (readInt() != 0),
                        email = readString()!!,
                        isEmailEnabled = (readInt() != 0),
                        emailErrorVisible = (readInt() != 0),
                        emailErrorValue = readString()!!,
                        emailConfirmButtonVisible = (readInt() != 0),
                        emailConfirmationProcessStarted = (readInt() != 0),
                        emailInfoButtonVisible = (readInt() != 0),
                        convenientSendOffice = (readSerializable() as Department),
                        convenientRecvOffice = (readSerializable() as Department),
                        convenientSendOfficeTitle = readString()!!,
                        convenientRecvOfficeTitle = readString()!!,
                        mainButtonEnabled = (readInt() != 0),
                        availableEDI = (readInt() != 0),
                        cisProfile = if (parcel.readInt() != 0) {
                            // Reached only after a non-zero marker, and it consumes the bytes
                            // written by cisProfile.writeToParcel.
                            CISProfile.CREATOR.createFromParcel(parcel)
                        } else null,
                        cisPhoneLogin = readString()!!,
                        nextButtonState = StepOneNextButtonState.CREATOR.createFromParcel(parcel),
                        cisClientCheckEmailPerformed = readString()!!,
                        departments = List(readInt()) {
                            readSerializable() as Department
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<ProfileEditStepOneState?> {
                return arrayOfNulls(size)
            }
        }
    }


}

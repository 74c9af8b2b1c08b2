/*
 * Holds an individual entrepreneur's contact details (phone, first name, last name and e-mail),
 * mapped to the JSON keys in the companion and made Parcelable. writeToParcel and createFromParcel
 * must handle the four strings in the same order, because a Parcel stores values by position, not
 * by name.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContactPersonIndividualEnterpreneur(
    /**
     * Телефон
     */
    @JsonProperty(PHONE_NUMBER_PARAM)
    var phoneNumber: String? = null,

    /**
     * Имя
     */
    @JsonProperty(FIRST_NAME_PARAM)
    var firstName: String? = null,

    /**
     * Фамилия
     */
    @JsonProperty(LAST_NAME_PARAM)
    var lastName: String? = null,

    /**
     * E-mail
     */
    @JsonProperty(EMAIL_PARAM)
    var email: String? = null
) : Parcelable {
    companion object {
        const val PHONE_NUMBER_PARAM = "phoneNumber"
        const val FIRST_NAME_PARAM = "firstName"
        const val LAST_NAME_PARAM = "lastName"
        const val EMAIL_PARAM = "email"

        @JvmField
        val CREATOR: Parcelable.Creator<ContactPersonIndividualEnterpreneur> = object :
            Parcelable.Creator<ContactPersonIndividualEnterpreneur> {
            // The constructor takes its arguments by position, so each readString fills
            // phoneNumber, firstName, lastName and email in the order writeToParcel wrote them; a
            // null that was written comes back as null.
            override fun createFromParcel(source: Parcel) =
                ContactPersonIndividualEnterpreneur(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<ContactPersonIndividualEnterpreneur?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(phoneNumber)
        writeString(firstName)
        writeString(lastName)
        writeString(email)
    }
}

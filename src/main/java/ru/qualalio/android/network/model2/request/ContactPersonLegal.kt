/*
 * Holds a legal entity's contact person: main and additional phone, first and last name, and
 * e-mail. The fields are bound to JSON keys through @JsonProperty and the class is Parcelable so
 * it can be passed between Android components. Its strings are written and read strictly by
 * position, so writeToParcel and createFromParcel must list them in the same order.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ContactPersonLegal(
    /**
     * Телефон
     */
    @JsonProperty(PHONE_NUMBER_PARAM)
    var phoneNumber: String? = null,

    /**
     * Доп. телефон
     */
    @JsonProperty(ADD_PHONE_NUMBER_PARAM)
    var additionalPhoneNumber: String? = null,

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
        const val ADD_PHONE_NUMBER_PARAM = "additionalPhoneNumber"
        const val FIRST_NAME_PARAM = "firstName"
        const val LAST_NAME_PARAM = "lastName"
        const val EMAIL_PARAM = "email"

        @JvmField
        val CREATOR: Parcelable.Creator<ContactPersonLegal> = object :
            Parcelable.Creator<ContactPersonLegal> {
            // The five readString calls follow constructor order, with the additional phone
            // second. If a field is inserted in one place but not in writeToParcel, every later
            // value shifts into the wrong property.
            override fun createFromParcel(source: Parcel) =
                ContactPersonLegal(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<ContactPersonLegal?>(size)
        }
    }

    /**
     * No field holds a file descriptor, so the contents mask is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(phoneNumber)
        writeString(additionalPhoneNumber)
        writeString(firstName)
        writeString(lastName)
        writeString(email)
    }
}

/*
 * Models a contact person from JSON with capitalized keys, ignoring unknown ones, and parcels it
 * for Android as four nullable strings written and read back in the same order.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so a no-argument constructor also exists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContactPerson(
    @JsonProperty("PhoneNumber") var phoneNumber: String? = null,
    @JsonProperty("FirstName") var firstName: String? = null,
    @JsonProperty("LastName") var lastName: String? = null,
    @JsonProperty("Email") var email: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the argument order in createFromParcel, or values would land in the
     * wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNumber)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
    }

    class Creator : Parcelable.Creator<ContactPerson> {
        override fun createFromParcel(parcel: Parcel): ContactPerson {
            return ContactPerson(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContactPerson?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static field by name when unparceling.
         */
        @JvmField val CREATOR: Parcelable.Creator<ContactPerson> = Creator()
    }
}

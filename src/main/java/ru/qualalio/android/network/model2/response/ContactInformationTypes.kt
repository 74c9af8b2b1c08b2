/*
 * Models a contact information type read from JSON, skipping unknown keys, and parcels it for
 * Android by writing and reading its fields in one fixed order.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ContactInformationTypes @JvmOverloads constructor(
    var guid: String? = null,
    var name: String? = null,
    var isActive: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * isActive is written as an int, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(guid)
        out.writeString(name)
        out.writeInt(if (isActive) 1 else 0)
    }

    class Creator : Parcelable.Creator<ContactInformationTypes> {
        override fun createFromParcel(parcel: Parcel): ContactInformationTypes {
            // Reads follow the write order, and any nonzero int gives true.
            return ContactInformationTypes(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ContactInformationTypes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Android finds this static field by name to unparcel instances.
         */
        @JvmField val CREATOR: Parcelable.Creator<ContactInformationTypes> = Creator()
    }
}

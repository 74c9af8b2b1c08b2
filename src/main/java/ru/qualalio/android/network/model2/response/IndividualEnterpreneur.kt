/*
 * Models an individual entrepreneur that Jackson fills from the JSON keys Name, ContactPerson and
 * Inn, ignoring unknown keys, and that Android can flatten into a Parcel and rebuild.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: name, then
 * a presence int followed by the contact person's own fields, then inn.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class IndividualEnterpreneur(

    @JsonProperty("Name")
    var name: String? = null,

    @JsonProperty("ContactPerson")
    var contactPerson: ContactPerson? = null,

    @JsonProperty("Inn")
    var inn: String? = null


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(name)
        val contactPerson = this.contactPerson
        // Presence flag: 0 means no contact person follows
        if (contactPerson == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The contact person's fields are written inline with no class name, so the reader
            // must call ContactPerson.CREATOR directly rather than readParcelable.
            contactPerson.writeToParcel(parcel, flags)
        }
        parcel.writeString(inn)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndividualEnterpreneur> {
        override fun createFromParcel(parcel: Parcel): IndividualEnterpreneur {
            return IndividualEnterpreneur(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ContactPerson.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IndividualEnterpreneur?> {
            return arrayOfNulls(size)
        }
    }

}

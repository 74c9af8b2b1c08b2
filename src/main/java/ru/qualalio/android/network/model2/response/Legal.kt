/*
 * Holds a legal entity's details, filled from JSON by Jackson with unknown keys skipped, and
 * carries them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order: form type, name, contact person, inn, kpp, with an
 * int flag written before each nested object.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Legal(
    @JsonProperty("LegalFormType")
    var legalFormType: LegalFormTypes? = null,
    @JsonProperty("Name")
    var name: String? = null,
    @JsonProperty("ContactPerson")
    var contactPerson: ContactPerson? = null,
    @JsonProperty("Inn")
    var inn: String? = null,
    @JsonProperty("Kpp")
    var kpp: String? = null
) : Parcelable {

    /**
     * A non-zero flag means the nested object follows. A 0 flag gives null and reads nothing more,
     * so the next readString lands on the following field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { LegalFormTypes.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { ContactPerson.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes flag 0 for null, or 1 followed by the nested fields, which is the pair the
        // constructor checks.
        parcel.let {
            val result = legalFormType
            if (result == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                result.writeToParcel(it, flags)
            }
        }
        parcel.writeString(name)
        parcel.let {
            val result = contactPerson
            if (result == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                result.writeToParcel(it, flags)
            }
        }
        parcel.writeString(inn)
        parcel.writeString(kpp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Legal> {
        override fun createFromParcel(parcel: Parcel): Legal {
            return Legal(parcel)
        }

        override fun newArray(size: Int): Array<Legal?> {
            return arrayOfNulls(size)
        }
    }

}

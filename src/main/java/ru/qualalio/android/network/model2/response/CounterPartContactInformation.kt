/*
 * Holds one counterpart contact record that Jackson fills from JSON, skipping unknown properties,
 * and that Android can pass through a Parcel. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order: a presence flag with the nested contact type, then email,
 * phone and phoneAdditional, then isActive.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CounterPartContactInformation(
    @field:JsonProperty("contactInformationType")
    var contactInformationTypes: ContactInformationTypes? = null,

    @field:JsonProperty("email")
    var email: String? = null,

    @field:JsonProperty("phone")
    var phone: String? = null,

    @field:JsonProperty("phoneAdditional")
    var phoneAdditional: String? = null,

    @field:JsonProperty("isActive")
    var isActive: Boolean = false

) : Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        val contactInformationTypes = this.contactInformationTypes
        // presence flag, then the nested value itself
        if (contactInformationTypes == null) out.writeInt(0) else {
            out.writeInt(1)
            // The nested value is written inline with no class name, so the reader calls
            // ContactInformationTypes.CREATOR directly instead of readParcelable.
            contactInformationTypes.writeToParcel(out, flags)
        }
        out.writeString(email)
        out.writeString(phone)
        out.writeString(phoneAdditional)
        // isActive is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CounterPartContactInformation> {
        override fun createFromParcel(parcel: Parcel): CounterPartContactInformation {
            // Kotlin evaluates these arguments left to right, so the reads happen in write order;
            // reordering the constructor parameters would misread the parcel.
            return CounterPartContactInformation(
                if (parcel.readInt() == 0) null else ContactInformationTypes.CREATOR.createFromParcel(parcel),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CounterPartContactInformation?> {
            return arrayOfNulls<CounterPartContactInformation>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CounterPartContactInformation> = Creator()
    }
}

/*
 * Describes one legal form type, read from JSON with unknown keys skipped and nested inside
 * Legal's parcel. Its four fields go to the parcel in declaration order, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LegalFormTypes (
    @JsonProperty("guid")
    val guid: String? = null,
    @JsonProperty("name")
    val name: String? = null,
    @JsonProperty("shortName")
    val shortName: String? = null,
    @JsonProperty("isActive")
    val isActive: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        parcel.writeString(name)
        parcel.writeString(shortName)
        // The boolean is stored as the int 1 or 0, and the constructor treats any non-zero value
        // as true.
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegalFormTypes> {
        override fun createFromParcel(parcel: Parcel): LegalFormTypes {
            return LegalFormTypes(parcel)
        }

        override fun newArray(size: Int): Array<LegalFormTypes?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a personal area with a UID, an optional CounterPart owner and an EDI availability
 * flag, mapped to JSON by Jackson and passed across Parcels. The parcel layout is the UID string,
 * a 0/1 owner presence flag followed by the owner when it is present, and finally availableEDI
 * encoded as an int.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.network.model2.response.CounterPart
import kotlinx.parcelize.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class PersonalArea(

    @JsonProperty("UID")
    val UID: String? = null,

    @JsonProperty("owner")
    val owner: CounterPart? = null,

    @JsonProperty("availableEDI")
    val availableEDI: Boolean = false

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(UID)
            if (owner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // owner is a val, so the null check above smart-casts it and no safe call is
                // needed.
                owner.writeToParcel(out, flags)
            }
            writeInt(if (availableEDI) 1 else 0)
        }
    }

    /**
     * parcelableCreator from kotlinx.parcelize supplies CounterPart's creator. Arguments are
     * evaluated in order, so the owner flag is read before the owner and the boolean is read last,
     * which matches the write order.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        if (`in`.readInt() != 0) parcelableCreator<CounterPart>().createFromParcel(`in`) else null,
        `in`.readInt() != 0
    )

    companion object CREATOR : Parcelable.Creator<PersonalArea> {
        override fun createFromParcel(`in`: Parcel): PersonalArea {
            return PersonalArea(`in`)
        }

        override fun newArray(size: Int): Array<PersonalArea?> {
            return arrayOfNulls(size)
        }
    }
}

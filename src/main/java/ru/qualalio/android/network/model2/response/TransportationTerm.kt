/*
 * Pairs a date string with an optional action, mapped from JSON and Parcelable. The action is
 * written inline through its own writeToParcel after a presence flag. It is read back through
 * TransportationTermAction.createFromParcel, so both classes must agree on field order.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TransportationTerm(
    @JsonProperty("date")
    var date: String? = null,
    @JsonProperty("action")
    var action: TransportationTermAction? = null
) : Parcelable {
    /**
     * A 0 flag gives a null action and reads nothing more; any other value lets the action read
     * its own fields from the current parcel position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else TransportationTermAction.createFromParcel(parcel) })

    /**
     * flags is passed unchanged to the nested action's writer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        action?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransportationTerm> {
        override fun createFromParcel(parcel: Parcel): TransportationTerm {
            return TransportationTerm(parcel)
        }

        override fun newArray(size: Int): Array<TransportationTerm?> {
            return arrayOfNulls(size)
        }
    }
}

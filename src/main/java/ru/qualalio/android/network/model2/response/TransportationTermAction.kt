/*
 * Holds an action's UID, name, alias and active flag, filled from JSON or from a
 * TransportationEvent. The parcel form encodes the nullable Boolean as two ints: a presence flag,
 * then 0 or 1 only when a value is present.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.enumType.TransportationEvent

@JsonIgnoreProperties(ignoreUnknown = true)
data class TransportationTermAction(
    @JsonProperty("UID")
    var UID: String? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("alias")
    var alias: String? = null,
    @JsonProperty("IsActive")
    var isActive: Boolean? = null
) : Parcelable {

    /**
     * Copies uid, title and alias from the event and always marks the action active.
     */
    constructor(event: TransportationEvent) :
            this(
                event.uid,
                event.title,
                event.alias,
                true
            )

    /**
     * The second int is read only after a nonzero flag: [1, 0] gives false, [0] gives null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it == 0) null else parcel.readInt() != 0 }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UID)
        parcel.writeString(name)
        parcel.writeString(alias)
        // For isActive = true this writes 1 here and 1 below; for null it writes only 0.
        parcel.writeInt(isActive?.let { 1 } ?: 0)
        isActive?.let {
            parcel.writeInt(if(it) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransportationTermAction> {
        override fun createFromParcel(parcel: Parcel): TransportationTermAction {
            return TransportationTermAction(parcel)
        }

        override fun newArray(size: Int): Array<TransportationTermAction?> {
            return arrayOfNulls(size)
        }
    }
}

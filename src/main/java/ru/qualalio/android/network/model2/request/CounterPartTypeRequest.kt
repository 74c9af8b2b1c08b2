/*
 * Carries a counterparty type both as a JSON body, ignoring unknown fields on read, and as an
 * Android Parcelable. It is built in one of two ways: by copying the four values of a
 * CounterPartHistoryCreator.CounterPartTypes, or by restoring it from a Parcel. writeToParcel and
 * the Parcel constructor must use the same field order.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.helper.CounterPartHistoryCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class CounterPartTypeRequest(
    @JsonProperty("guid")
    var guid: String? = null,

    @JsonProperty("name")
    var name: String? = null,

    @JsonProperty("isActive")
    var isActive: Int? = 1,

    @JsonProperty("key")
    var key: String? = null
) : Parcelable {

    /**
     * Only name is taken from a differently named source field, counterPartTypeName; guid,
     * isActive and key copy across unchanged.
     */
    constructor(counterPartTypes: CounterPartHistoryCreator.CounterPartTypes) : this(
        guid = counterPartTypes.guid,
        name = counterPartTypes.counterPartTypeName,
        isActive = counterPartTypes.isActive,
        key = counterPartTypes.key
    )

    /**
     * Reads in the order writeToParcel writes: guid, name, a presence flag for isActive, then key.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { isActiveParcel ->
            if (isActiveParcel == 0) {
                // A flag of 0 means isActive was null and no value follows, so null is passed
                // explicitly rather than falling back to the default 1.
                null
            } else {
                // Any nonzero flag means the next int is the stored value; for example, isActive =
                // 0 is written as the two ints 1 then 0.
                parcel.readInt()
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(guid)
            writeString(name)
            // Parcel.writeInt takes no null, so a 0/1 flag comes before the value and the
            // constructor checks it before reading.
            if (isActive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isActive!!)
            }
            writeString(key)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CounterPartTypeRequest> {
        override fun createFromParcel(parcel: Parcel): CounterPartTypeRequest {
            return CounterPartTypeRequest(parcel)
        }

        override fun newArray(size: Int): Array<CounterPartTypeRequest?> {
            return arrayOfNulls(size)
        }
    }
}

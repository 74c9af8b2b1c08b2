/*
 * Maps a JSON record with capitalized field names, such as a count, four date strings and a
 * counterpart role, and can be passed between Android components as a Parcelable. Writing and
 * reading must keep one field order: UID, count, the four dates, then a role presence flag.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.enumType.CounterpartRoleType

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuspendCargo @JvmOverloads constructor(
    @JsonProperty("UID")
    private val uid: String? = null,
    @JsonProperty("Count")
    private val count: Int = 0,
    @JsonProperty("CreateDate")
    private val createDate: String? = null,
    @JsonProperty("StartDate")
    private val startDate: String? = null,
    @JsonProperty("ExpirationDate")
    val expirationDate: String? = null,
    @JsonProperty("CancelDate")
    private val cancelDate: String? = null,
    @JsonProperty("CounterpartRole")
    val counterpartRole: CounterpartRoleType? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. A nonzero flag means the next string is an enum
     * name, which valueOf turns back into a constant and throws on if no constant has that name.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it != 0) CounterpartRoleType.valueOf(parcel.readString()!!) else null })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeInt(count)
        parcel.writeString(createDate)
        parcel.writeString(startDate)
        parcel.writeString(expirationDate)
        parcel.writeString(cancelDate)
        // A null role is written as a single 0, and a set role as 1 followed by its name.
        counterpartRole?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it when rebuilding instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SuspendCargo> {
        override fun createFromParcel(parcel: Parcel): SuspendCargo {
            return SuspendCargo(parcel)
        }

        override fun newArray(size: Int): Array<SuspendCargo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A Jackson-mapped record for a counterpart history entry that can also be passed through an
 * Android Parcel with hand-written serialization. writeToParcel puts the role id first, then each
 * nested object behind an int presence flag. CREATOR.createFromParcel reads that same sequence
 * back in the same order, so the two methods must change together.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class CounterPartHistoryResponse @JvmOverloads constructor(
    @field:JsonProperty("CounterpartTypeRoleUID")
    var counterpartTypeRoleId: String? = null,

    @field:JsonProperty("CounterpartType")
    var counterpartType: CounterPartTypeResponse? = null,

    @field:JsonProperty("IndividualEnterpreneur")
    var individualEnterpreneur: IndividualEnterpreneur? = null,

    @field:JsonProperty("Legal")
    var legal: Legal? = null,

    @field:JsonProperty("Person")
    var person: Person? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nested object is written inline through its own writeToParcel after a 0 (null) or 1
     * (present) flag, so no class name goes into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(counterpartTypeRoleId)
        if (counterpartType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A var property cannot be smart-cast after the null check, hence the !! here and in
            // the branches below.
            counterpartType!!.writeToParcel(parcel, flags)
        }
        if (individualEnterpreneur == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            individualEnterpreneur!!.writeToParcel(parcel, flags)
        }
        if (legal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            legal!!.writeToParcel(parcel, flags)
        }
        if (person == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            person!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CounterPartHistoryResponse> {
        /**
         * Constructor arguments are evaluated left to right, so each flag is read just before its
         * object. For example, a null counterpartType yields flag 0 and null, and the next readInt
         * is the individualEnterpreneur flag.
         */
        override fun createFromParcel(parcel: Parcel): CounterPartHistoryResponse {
            return CounterPartHistoryResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CounterPartTypeResponse.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    IndividualEnterpreneur.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Legal.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator from kotlinx.parcelize returns the Parcelable.Creator for
                    // Person, which must read what Person.writeToParcel wrote.
                    parcelableCreator<Person>().createFromParcel(parcel)
                },
            )
        }

        /**
         * Returns a null-filled array of the requested length, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<CounterPartHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}

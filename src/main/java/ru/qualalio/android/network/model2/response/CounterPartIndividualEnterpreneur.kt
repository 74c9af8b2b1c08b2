/*
 * Holds an individual entrepreneur counterpart read from JSON, with the founder nested as a
 * CounterPartPerson. It is made Parcelable by a writeToParcel and CREATOR pair that must agree
 * field by field.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON keys not listed here are ignored during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CounterPartIndividualEnterpreneur(
    @field:JsonProperty("shortName")
    var shortName: String? = null,

    @field:JsonProperty("name")
    var name: String? = null,

    @field:JsonProperty("birthDate")
    var birthDate: String? = null,

    @field:JsonProperty("founder")
    var founder: CounterPartPerson? = null,

    @field:JsonProperty("inn")
    var inn: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is three strings, a founder presence flag with the founder's inline data when
     * present, then inn. Because inn follows the founder, a wrong founder layout shifts the inn
     * read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shortName)
        parcel.writeString(name)
        parcel.writeString(birthDate)
        if (founder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            founder!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(inn)
    }

    companion object CREATOR : Parcelable.Creator<CounterPartIndividualEnterpreneur> {
        /**
         * Reads in write order. A 0 flag skips the founder entirely, so the next read is inn.
         */
        override fun createFromParcel(parcel: Parcel): CounterPartIndividualEnterpreneur {
            return CounterPartIndividualEnterpreneur(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CounterPartPerson.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
            )
        }

        /**
         * Returns a null-filled array for the Creator contract.
         */
        override fun newArray(size: Int): Array<CounterPartIndividualEnterpreneur?> {
            return arrayOfNulls(size)
        }
    }
}

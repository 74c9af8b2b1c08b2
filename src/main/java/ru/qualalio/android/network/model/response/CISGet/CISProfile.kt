/*
 * Holds a profile with a nested person, an email and its confirmation flag, several string UIDs
 * and string lists, and a final flag, read from JSON by Jackson and copied to and from a Parcel
 * field by field. Booleans travel as ints, the person goes behind a 0/1 presence marker, strings
 * use writeString and lists use writeStringList. createFromParcel rebuilds the constructor
 * arguments in the same order they were written. Reordering either method alone shifts every later
 * read.
 */
package ru.qualalio.android.network.model.response.CISGet

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.network.model2.response.CounterPartPerson

/**
 * Unknown JSON keys are ignored, and missing ones fall back to the constructor defaults: null, or
 * false for the booleans.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CISProfile(
        @JsonProperty("person")
        val person: CounterPartPerson? = null,
        @JsonProperty("LPEmail")
        val lpEmail: String? = null,
        @JsonProperty("LPEmailConfirm")
        val lpEmailConfirm: Boolean = false,
        @JsonProperty("counterpartTypes")
        val counterpartTypes: List<String>? = null,
        @JsonProperty("shippingFrequencyUID")
        val shippingFrequencyUID: String? = null,
        @JsonProperty("preferableSourceDepartmentUID")
        val preferableSourceDepartmentUID: String? = null,
        @JsonProperty("preferableTargetDepartmentUID")
        val preferableTargetDepartmentUID: String? = null,
        @JsonProperty("frequentCargoNameUID")
        val frequentCargoNameUID: String? = null,
        @JsonProperty("aboutCargos")
        val aboutCargos: String? = null,
        @JsonProperty("counterpartMainActivities")
        val counterpartMainActivities: List<String>? = null,
        @JsonProperty("warehousesInUse")
        val warehousesInUse: List<String>? = null,
        @JsonProperty("transportsInUse")
        val transportsInUse: List<String>? = null,
        @JsonProperty("haveLP")
        val haveLP: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the person needs an explicit marker, because string lists carry their own null
        // encoding.
        if (person == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            person.writeToParcel(out, flags)
        }
        out.writeString(lpEmail)
        out.writeInt(if (lpEmailConfirm) 1 else 0)
        // writeStringList writes -1 in place of a length for a null list, so createStringArrayList
        // gives back null rather than an empty list.
        out.writeStringList(counterpartTypes)
        out.writeString(shippingFrequencyUID)
        out.writeString(preferableSourceDepartmentUID)
        out.writeString(preferableTargetDepartmentUID)
        out.writeString(frequentCargoNameUID)
        out.writeString(aboutCargos)
        out.writeStringList(counterpartMainActivities)
        out.writeStringList(warehousesInUse)
        out.writeStringList(transportsInUse)
        // haveLP is written last and is read last, where it fills the final constructor argument.
        out.writeInt(if (haveLP) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CISProfile> {
        override fun createFromParcel(parcel: Parcel): CISProfile {
            // The read order is the person marker and person, email, confirmation,
            // counterpartTypes, five strings from shippingFrequencyUID to aboutCargos, three
            // string lists, and haveLP.
            return CISProfile(
                    if (parcel.readInt() == 0)
                        null
                    else
                        CounterPartPerson.CREATOR.createFromParcel(parcel)
                    ,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CISProfile?> = arrayOfNulls(size)
    }
}

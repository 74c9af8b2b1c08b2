/*
 * Maps a legal-entity counterpart from JSON, derives a display name from the legal form and
 * company name, and serializes itself to a Parcel by hand. Nested objects are written inline
 * behind presence flags. The founders and contact-person lists are written as a flag, a size and
 * then each element through writeParcelable. createFromParcel mirrors writeToParcel step by step.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is a plain class, so unlike the other response types it has no generated equals, hashCode
 * or copy. The two lists start out empty when the constructor omits them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CounterPartLegal(
    @field:JsonProperty("legalFormType")
    var legalFormType: LegalFormTypes? = null,

    @field:JsonProperty("shortName")
    var shortName: String? = null,

    @field:JsonProperty("name")
    var name: String? = null,

    @field:JsonProperty("birthDate")
    var birthDate: String? = null,

    @field:JsonProperty("registrationCountry")
    var country: Country? = null,

    @field:JsonProperty("parentGUID")
    var parentGUID: String? = null,

    @field:JsonProperty("founders")
    var legalFoundersList: List<CounterPartLegalFounders>? = ArrayList(),

    @field:JsonProperty("contactPersons")
    var counterPartLegalPersonsList: List<CounterPartLegalPersons>? = ArrayList(),

    @field:JsonProperty("inn")
    var inn: String? = null,

    @field:JsonProperty("kpp")
    var kpp: String? = null,
) : Parcelable {

    // Legal form abbreviation (or full form name) followed by the company name, missing parts skipped
    val nameWithOpf: String get() {
        // Blank short names fall back to the full names. For example, a form with shortName "" and
        // name "F", plus company shortName "S", gives ["F", "S"]. If legalFormType is null, its
        // entry is dropped by listOfNotNull.
        val parts =
            listOfNotNull(
                legalFormType?.shortName?.takeIf { it.isNotBlank() } ?: legalFormType?.name,
                shortName?.takeIf { it.isNotBlank() } ?: name
            )

        // Joined with single spaces; if both parts are null, the result is an empty string.
        return parts.joinToString(" ")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here is exactly what createFromParcel reads. Any added field needs the
     * same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (legalFormType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            legalFormType!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(shortName)
        parcel.writeString(name)
        parcel.writeString(birthDate)
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            country!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(parentGUID)

        if (legalFoundersList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size precedes the elements so the reader knows how many to loop over. Two
            // founders write 1, 2, elem, elem. An empty list writes 1, 0 and reads back empty
            // rather than null.
            parcel.writeInt(legalFoundersList!!.size)
            for (founders in legalFoundersList!!) {
                // writeParcelable stores the element's class name before its data, unlike the
                // inline nested objects above.
                parcel.writeParcelable(founders, flags)
            }
        }
        if (counterPartLegalPersonsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(counterPartLegalPersonsList!!.size)
            for (persons in counterPartLegalPersonsList!!) {
                parcel.writeParcelable(persons, flags)
            }
        }
        parcel.writeString(inn)
        parcel.writeString(kpp)
    }

    companion object CREATOR : Parcelable.Creator<CounterPartLegal> {
        override fun createFromParcel(parcel: Parcel): CounterPartLegal {
            // A 0 flag means nothing else was written for this field.
            val legalFormType = if (parcel.readInt() == 0) {
                null
            } else {
                LegalFormTypes.CREATOR.createFromParcel(parcel)
            }
            val shortName = parcel.readString()
            val name = parcel.readString()
            val birthDate = parcel.readString()
            val country = if (parcel.readInt() == 0) {
                null
            } else {
                Country.CREATOR.createFromParcel(parcel)
            }
            val parentGUID = parcel.readString()

            val foundersList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Capacity is preset from the stored size.
                ArrayList<CounterPartLegalFounders>(size).apply {
                    for (i in 0 until size) {
                        // Elements come from readParcelable; a null element fails here.
                        add(parcel.readParcelable(CounterPartLegal::class.java.classLoader)!!)
                    }
                }
            }

            val counterPartLegalPersonsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<CounterPartLegalPersons>(size).apply {
                    for (i in 0 until size) {
                        // The class loader of CounterPartLegal is used to resolve the class name
                        // that writeParcelable stored for each contact person.
                        add(
                            parcel.readParcelable(CounterPartLegal::class.java.classLoader)!!
                        )
                    }
                }
            }

            val inn = parcel.readString()
            val kpp = parcel.readString()

            // Arguments are positional, so they must follow the constructor's declaration order.
            return CounterPartLegal(
                legalFormType,
                shortName,
                name,
                birthDate,
                country,
                parentGUID,
                foundersList,
                counterPartLegalPersonsList,
                inn,
                kpp
            )
        }

        /**
         * Returns a null-filled array for the Creator contract.
         */
        override fun newArray(size: Int): Array<CounterPartLegal?> {
            return arrayOfNulls(size)
        }
    }
}

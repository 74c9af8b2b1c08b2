/*
 * Carries an individual entrepreneur's name, contact person and inn for JSON via Jackson and for
 * Parcel transfer. The parcel holds name, then an int flag for the contact person (0 for null, or
 * 1 followed by its own fields), then inn. The constructor must read these in exactly that order.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class IndividualEnterpreneurRequest(
        @JsonProperty("name") var name: String? = null,
        @JsonProperty("contactPerson") var contactPerson: ContactPersonIndividualEnterpreneur? = null,
        @JsonProperty("inn") var inn: String? = null): Parcelable {

    /**
     * The contact person is read through its CREATOR directly, so the parcel holds no class name
     * for it and it must be written with writeToParcel, not writeParcelable.
     */
    constructor(p: Parcel) : this(
            p.readString(),
            if(p.readInt() == 0) null else ContactPersonIndividualEnterpreneur.CREATOR.createFromParcel(p),
            p.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        if(contactPerson == null) dest.writeInt(0) else {
            dest.writeInt(1)
            contactPerson!!.writeToParcel(dest, flags)
        }
        dest.writeString(inn)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IndividualEnterpreneurRequest> {
            override fun createFromParcel(source: Parcel) = IndividualEnterpreneurRequest(source)
            override fun newArray(size: Int) = arrayOfNulls<IndividualEnterpreneurRequest>(size)
        }
    }
}

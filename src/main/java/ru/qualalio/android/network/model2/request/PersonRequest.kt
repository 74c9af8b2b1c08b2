/*
 * Carries a person's contact and identity fields both as JSON, via Jackson with unknown keys
 * ignored, and across Android Parcels. writeToParcel writes the five strings in declaration order,
 * then a 0/1 presence flag, then the optional document. The private Parcel constructor reads back
 * in exactly that order, so any change to one side must be mirrored in the other.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PersonRequest(

    @JsonProperty("phoneNumber")
    var phoneNumber: String? = null,

    @JsonProperty("firstName")
    var firstName: String? = null,

    @JsonProperty("lastName")
    var lastName: String? = null,

    @JsonProperty("middleName")
    var middleName: String? = null,

    @JsonProperty("email")
    var email: String? = null,

    @JsonProperty("document")
    var document: DocumentRequest? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(phoneNumber)
            writeString(firstName)
            writeString(lastName)
            writeString(middleName)
            writeString(email)
            // A presence flag comes before the document so the reader knows whether to hand the
            // parcel to DocumentRequest.CREATOR. A null document is written as 0 and read back as
            // null.
            if (document == null) {
                writeInt(0)
            } else {
                writeInt(1)
                document?.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Any nonzero flag means a
     * DocumentRequest follows in the parcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) DocumentRequest.CREATOR.createFromParcel(parcel) else null
    )

    companion object CREATOR : Parcelable.Creator<PersonRequest> {

        override fun createFromParcel(parcel: Parcel) = PersonRequest(parcel)

        override fun newArray(size: Int): Array<PersonRequest?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a document record as a JSON body, ignoring unknown fields on read, and as an Android
 * Parcelable, with a nested DocumentTypeRequest written inline inside the same parcel.
 * writeToParcel and the Parcel constructor must agree on order: type flag and nested type, the
 * five strings, the isActive flag and value, then the file list. Any field added to one side must
 * be added at the same position on the other.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DocumentRequest(
    @JsonProperty("documentType")
    var documentType: DocumentTypeRequest? = null,

    @JsonProperty("series")
    var series: String? = null,

    @JsonProperty("number")
    var number: String? = null,

    @JsonProperty("issuedBy")
    var issuedBy: String? = null,

    @JsonProperty("issuedDate")
    var issuedDate: String? = null,

    @JsonProperty("expiredDate")
    var expiredDate: String? = null,

    @JsonProperty("isActive")
    var isActive: Int? = 1,

    @JsonProperty("files")
    var files: List<String>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        (if (!parcel.readInt().equals(0)) {
            DocumentTypeRequest.CREATOR.createFromParcel(parcel)
        } else {
            null
        }),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { isActiveParcel ->
            if (isActiveParcel == 0) {
                // A flag of 0 restores a null isActive instead of the constructor default of 1.
                null
            } else {
                parcel.readInt()
            }
        },
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A 0/1 flag tells the constructor whether the nested documentType fields follow;
            // without it, a null type could not be told apart when reading.
            if (documentType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                documentType!!.writeToParcel(parcel, flags)
            }
            writeString(series)
            writeString(number)
            writeString(issuedBy)
            writeString(issuedDate)
            writeString(expiredDate)
            if (isActive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isActive!!)
            }
            // writeStringList stores a null list as length -1, which createStringArrayList turns
            // back into null, so a null files value survives the round trip.
            writeStringList(files)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DocumentRequest> {
        override fun createFromParcel(parcel: Parcel): DocumentRequest {
            return DocumentRequest(parcel)
        }

        override fun newArray(size: Int): Array<DocumentRequest?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a document record read from JSON, with its type, series, number, dates, active flag and
 * file list, and parcels it for passing between Android components. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because the constructor arguments are
 * filled by position straight from the parcel.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DocumentResponse(
    @JsonProperty("documentType") var documentTypeResponse: DocumentTypeResponse? = null,
    @JsonProperty("series") var series: String? = null,
    @JsonProperty("number") var number: String? = null,
    @JsonProperty("issuedDate") var issuedDate: String? = null,
    @JsonProperty("expiredDate") var expiredDate: String? = null,
    @JsonProperty("isActive") var isActive: Boolean? = false,
    @JsonProperty("files") var files: List<String>? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested type is written by its own writeToParcel after a 1, or replaced by a single 0
        // when it is absent.
        documentTypeResponse?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeString(series)
        dest.writeString(number)
        dest.writeString(issuedDate)
        dest.writeString(expiredDate)
        // The nullable flag is written as the ints 1,1 for true, 1,0 for false and a lone 0 for
        // null.
        isActive?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        // Android writes a null string list as a marker that createStringArrayList turns back into
        // null, so an absent file list survives the round trip.
        dest.writeStringList(files)
    }

    class Creator : Parcelable.Creator<DocumentResponse> {
        override fun createFromParcel(source: Parcel): DocumentResponse {
            return DocumentResponse(
                    if (source.readInt() == 0) null else DocumentTypeResponse.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.createStringArrayList())

        }

        override fun newArray(size: Int): Array<DocumentResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentResponse> = Creator()
    }
}

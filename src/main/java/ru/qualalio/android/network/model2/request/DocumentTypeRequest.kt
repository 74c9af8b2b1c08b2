/*
 * Carries a document type (id, name, active and identity-card flags, masks) as JSON via Jackson
 * and between Android components via Parcel. The Parcel constructor must read in the same order
 * that writeToParcel writes: id, name, isActive, mask, isIdentityCard. Each nullable field after
 * name gets an int flag, 0 for null or 1 followed by the value.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.network.model2.response.DocumentMask

@JsonIgnoreProperties(ignoreUnknown = true)
data class DocumentTypeRequest(
        @JsonProperty("guid") var id: String? = null,
        @JsonProperty("name") var name: String? = null,
        @JsonProperty("isActive") var isActive: Int? = 1,
        @JsonProperty("mask") var mask: List<DocumentMask>? = null,
        @JsonProperty("isIdentityCard") var isIdentityCard: Int? = 1): Parcelable {

    /**
     * Each argument consumes ints in turn, so for isActive = 1 the parcel holds 1, 1, and for a
     * null mask it holds just 0.
     */
    constructor(p: Parcel) : this(
            p.readString(),
            p.readString(),
            if(p.readInt() == 0) null else p.readInt(),
            if(p.readInt() == 0) null else mutableListOf<DocumentMask>().apply {
                val count = p.readInt()
                // Items are read with this class's loader, and a null item throws here.
                for(i in 0 until count) add(p.readParcelable<DocumentMask>(DocumentTypeRequest::class.java.classLoader)!!)
            },
            if(p.readInt() == 0) null else p.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        if(isActive == null) dest.writeInt(0) else dest.apply{ writeInt(1); writeInt(isActive!!) }
        if(mask == null) dest.writeInt(0)
        else {
            // presence flag, then item count, then the items
            dest.writeInt(1)
            dest.writeInt(mask!!.size)
            for(item in mask!!) dest.writeParcelable(item, flags)
        }
        if(isIdentityCard == null) dest.writeInt(0) else dest.apply { writeInt(1); writeInt(isIdentityCard!!) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<DocumentTypeRequest> {
            override fun createFromParcel(source: Parcel) = DocumentTypeRequest(source)
            override fun newArray(size: Int): Array<DocumentTypeRequest?> = arrayOfNulls(size)
        }
    }
}

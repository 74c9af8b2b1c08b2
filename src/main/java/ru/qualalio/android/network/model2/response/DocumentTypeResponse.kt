/*
 * Holds a document type read from JSON, with unknown fields skipped, and passes it between Android
 * components as a Parcelable. writeToParcel writes id, name and isActive in that order, and
 * Creator must read them back in the same order.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DocumentTypeResponse(
		@JsonProperty("guid") var id: String? = null,
		@JsonProperty("name") var name: String? = null,
		@JsonProperty("isActive") var isActive: Boolean? = false
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(id)
		writeString(name)
		// presence flag first, then the value
		val active = isActive
		if (active == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(if (active) 1 else 0)
		}
	}

	class Creator : Parcelable.Creator<DocumentTypeResponse> {
		/**
		 * The third argument reads the presence int first. For example, ints 1 then 0 give
		 * isActive false, while a leading 0 gives null and reads no further int.
		 */
		override fun createFromParcel(source: Parcel): DocumentTypeResponse = DocumentTypeResponse(
				source.readString(),
				source.readString(),
				if (source.readInt() == 0) null else source.readInt() != 0
		)

		override fun newArray(size: Int): Array<DocumentTypeResponse?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DocumentTypeResponse> = Creator()
	}

}

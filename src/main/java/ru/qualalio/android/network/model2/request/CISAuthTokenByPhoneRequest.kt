/*
 * Phone-and-password token request, sent as JSON and passed between components as a Parcelable.
 * The field order in writeToParcel must match the order in which createFromParcel reads.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CISAuthTokenByPhoneRequest(
	@JsonProperty ("phone")
	var phone: String? = null,
	@JsonProperty ("password")
	var password: String? = null
): Parcelable {

	override fun describeContents(): Int = 0

	/**
	 * Writes phone first and then password. If these two lines are swapped without changing
	 * createFromParcel, the rebuilt object mixes up its fields.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.phone)
		out.writeString(this.password)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CISAuthTokenByPhoneRequest> = Creator()
	}

	@Suppress("UNCHECKED_CAST")
	class Creator : Parcelable.Creator<CISAuthTokenByPhoneRequest> {

		/**
		 * Null strings in the parcel stay null, since both fields are nullable.
		 */
		override fun createFromParcel(parcel: Parcel): CISAuthTokenByPhoneRequest {
			return CISAuthTokenByPhoneRequest(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<CISAuthTokenByPhoneRequest?> {
			return arrayOfNulls(size)
		}
	}
}

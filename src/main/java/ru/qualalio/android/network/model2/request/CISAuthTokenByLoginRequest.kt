/*
 * Login-and-password token request that is both a Jackson JSON body and an Android Parcelable.
 * writeToParcel and the Creator must stay in step so that one instance can be passed between
 * components and rebuilt.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CISAuthTokenByLoginRequest(
	@JsonProperty ("login")
	var login: String? = null,
	@JsonProperty ("password")
	var password: String? = null
): Parcelable {

	/**
	 * Returns 0 because neither field is a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Writes login and then password; createFromParcel reads back in this same order, so any
	 * reordering swaps the two values.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.login)
		out.writeString(this.password)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CISAuthTokenByLoginRequest> = Creator()
	}

	@Suppress("UNCHECKED_CAST")
	class Creator : Parcelable.Creator<CISAuthTokenByLoginRequest> {

		/**
		 * Either string may come back null, which the nullable fields accept.
		 */
		override fun createFromParcel(parcel: Parcel): CISAuthTokenByLoginRequest {
			return CISAuthTokenByLoginRequest(
				parcel.readString(),
				parcel.readString()
			)
		}

		/**
		 * Returns an array of the given size with every slot null.
		 */
		override fun newArray(size: Int): Array<CISAuthTokenByLoginRequest?> {
			return arrayOfNulls(size)
		}
	}
}

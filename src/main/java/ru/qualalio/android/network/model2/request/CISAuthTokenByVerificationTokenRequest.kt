/*
 * Password reset request built from a verification token and a new password. Both fields are
 * non-null and have no defaults, unlike the sibling token requests.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CISAuthTokenByVerificationTokenRequest(
	@JsonProperty ("verifyToken")
	var verifyToken: String,

	@JsonProperty ("newPassword")
	var newPassword: String
):Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The token is written first and the new password second, and createFromParcel reads them in
	 * that order.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.verifyToken)
		out.writeString(this.newPassword)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<CISAuthTokenByVerificationTokenRequest> = Creator()
	}

	@Suppress("UNCHECKED_CAST")
	class Creator : Parcelable.Creator<CISAuthTokenByVerificationTokenRequest> {

		/**
		 * The !! assertions throw NullPointerException if either read returns null. This happens
		 * only with a parcel that was not written by writeToParcel, because both fields are
		 * non-null.
		 */
		override fun createFromParcel(parcel: Parcel): CISAuthTokenByVerificationTokenRequest {
			return CISAuthTokenByVerificationTokenRequest(
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<CISAuthTokenByVerificationTokenRequest?> {
			return arrayOfNulls(size)
		}
	}
}

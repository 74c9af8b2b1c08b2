/*
 * Holds one authentication entry read from JSON and copies it to and from an Android Parcel.
 * createFromParcel must read the fields in the same order that writeToParcel writes them.
 */
package ru.qualalio.android.network.model.response.CISGet

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.enumType.AuthMethodType

@JsonIgnoreProperties(ignoreUnknown = true)
class AuthData(
        @JsonProperty("UID")
        val uidAuthMethodType: String? = null,
        @JsonProperty("login")
        val login: String? = null,
        @JsonProperty("atRegistration")
        val atRegistration: Boolean = false,
        @JsonProperty("code")
        val authMethodType: AuthMethodType? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uidAuthMethodType)
        out.writeString(login)
        // atRegistration is written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (atRegistration) 1 else 0)
        // The enum goes behind a 0/1 presence flag and is stored by its constant name, so a null
        // method takes up only the flag.
        if (authMethodType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(authMethodType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<AuthData> {
        override fun createFromParcel(parcel: Parcel): AuthData {

            return AuthData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0)
                        null
                    else
                        AuthMethodType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AuthData?> = arrayOfNulls(size)
    }
}

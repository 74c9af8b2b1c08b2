/*
 * Holds a payer's name parts, contacts and whether the payer may be changed, and makes it
 * Parcelable: writeToParcel writes the fields in a fixed order and the nested Creator, exposed as
 * CREATOR, reads them back in that same order.
 */
package ru.qualalio.android.data.models

import android.os.Parcel
import android.os.Parcelable

class PaymentPersonData(
        val familyName: String,
        val firstName: String? = null,
        val middleName: String? = null,
        val email: String?,
        val phone: String?,
        val initials: String? = null,
        val canChangePayer: Boolean
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(familyName)
        out.writeString(firstName)
        out.writeString(middleName)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(initials)
        // The Boolean travels as an Int, 1 or 0, and reading treats any non-zero value as true.
        out.writeInt(if (canChangePayer) 1 else 0)
    }

    class Creator : Parcelable.Creator<PaymentPersonData> {
        override fun createFromParcel(parcel: Parcel): PaymentPersonData {
            // Reads must follow the write order exactly; familyName is asserted non-null, so a
            // null there throws.
            return PaymentPersonData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentPersonData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentPersonData> = Creator()
    }
}

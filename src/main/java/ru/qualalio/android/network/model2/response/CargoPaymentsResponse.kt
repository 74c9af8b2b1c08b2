/*
 * Wraps an optional CargoPayments found under the JSON key cargoServicesToPay. In the Parcel it is
 * written as a presence int, followed by the CargoPayments fields only when that int is 1.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class CargoPaymentsResponse(
        @JsonProperty("cargoServicesToPay") val cargoPayments: CargoPayments? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (cargoPayments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cargoPayments.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CargoPaymentsResponse> {
            // A 0 gives null and nothing more is read. Otherwise reading is handed to
            // CargoPayments.CREATOR, which consumes exactly what CargoPayments.writeToParcel
            // wrote.
            override fun createFromParcel(parcel: Parcel) = CargoPaymentsResponse(
                    cargoPayments = if (parcel.readInt() == 0) null else CargoPayments.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<CargoPaymentsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

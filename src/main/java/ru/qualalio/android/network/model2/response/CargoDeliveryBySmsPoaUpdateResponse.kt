/*
 * Carries the single status string from an SMS update reply, read from JSON by Jackson and
 * parcelled as one nullable string.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CargoDeliveryBySmsPoaUpdateResponse (
        @JsonProperty("status")
        val status: String? = null
        ) : Parcelable {

        override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString stores null too, so reading a single string in createFromParcel restores the
        // exact value.
        out.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CargoDeliveryBySmsPoaUpdateResponse> = object : Parcelable.Creator<CargoDeliveryBySmsPoaUpdateResponse> {
            override fun createFromParcel(parcel: Parcel) = CargoDeliveryBySmsPoaUpdateResponse(
                    status = parcel.readString()
            )

            override fun newArray(size: Int): Array<CargoDeliveryBySmsPoaUpdateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

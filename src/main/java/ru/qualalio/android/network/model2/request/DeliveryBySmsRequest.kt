/*
 * Holds a cargo UID and a phone number for a delivery-by-SMS request, serialised as JSON with
 * cargoUid under the key cargoUID and passed between Android components as a Parcelable.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DeliveryBySmsRequest(
    @JsonProperty("cargoUID")
    val cargoUid: String? = null,

    @JsonProperty("phone")
    val phone: String? = null
): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Two strings are written in this order, and createFromParcel reads them back in the same
        // order, so any change to one must match the other; null strings come back as null.
        parcel.writeString(cargoUid)
        parcel.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryBySmsRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryBySmsRequest {
            return DeliveryBySmsRequest(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DeliveryBySmsRequest?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a single optional POAUID string that Jackson serializes and Android can pass through a
 * Parcel. writeToParcel and createFromParcel must stay in step: the one string written is the only
 * one read back.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CargoDeliveryBySmsPoaUpdateRequest(
    @field:JsonProperty("POAUID")
    val poaUID: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags are reported.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(poaUID)
    }

    class Creator : Parcelable.Creator<CargoDeliveryBySmsPoaUpdateRequest> {
        override fun createFromParcel(parcel: Parcel): CargoDeliveryBySmsPoaUpdateRequest {
            // readString may return null, which the nullable poaUID accepts.
            return CargoDeliveryBySmsPoaUpdateRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<CargoDeliveryBySmsPoaUpdateRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CargoDeliveryBySmsPoaUpdateRequest> = Creator()
    }
}

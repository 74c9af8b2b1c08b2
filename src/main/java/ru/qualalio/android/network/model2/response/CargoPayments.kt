/*
 * Describes the services to pay for one cargo, read from JSON by Jackson. It is parcelled as two
 * strings, a counted list of PaymentService entries and a delivered flag, and createFromParcel
 * reads them back in that order. In Kotlin code, services defaults to an empty list and delivered
 * defaults to false.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class CargoPayments(
        @JsonProperty("cargoIndex") val cargoIndex: String? = null,
        @JsonProperty("cargoUID") val cargoUID: String? = null,
        @JsonProperty("services") val services: ArrayList<PaymentService> = ArrayList(),
        @JsonProperty("delivered") val delivered: Boolean = false) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cargoIndex)
        out.writeString(cargoUID)

        // The count goes first so the reader can call PaymentService.CREATOR that many times.
        out.writeInt(services.size)
        services.forEach { it.writeToParcel(out, flags) }

        // The Boolean is stored as an int, 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (delivered) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CargoPayments> {
            override fun createFromParcel(parcel: Parcel): CargoPayments {

                val cargoIndex = parcel.readString()
                val cargoUID = parcel.readString()
                // For example, a size of 3 means three PaymentService records follow before the
                // delivered int.
                val size = parcel.readInt()
                val services = ArrayList<PaymentService>(size)
                repeat(size) { services.add(PaymentService.CREATOR.createFromParcel(parcel)) }

                val delivered = parcel.readInt() != 0
                return CargoPayments(cargoIndex, cargoUID, services, delivered)
            }

            override fun newArray(size: Int): Array<CargoPayments?> {
                return arrayOfNulls(size)
            }
        }
    }
}

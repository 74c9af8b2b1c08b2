/*
 * Holds one SMS record with a nested poa and poaStatus, read from JSON by Jackson and carried
 * between Android components as a Parcelable. Jackson skips unknown keys, leaves out null fields
 * when writing, and maps the key counterpartUID to counterpartUid. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in one fixed order: poa, poaStatus, uid, phone,
 * counterpartUid, trustedFio. The two nested objects write and read themselves through their own
 * writeToParcel and CREATOR.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.fragment.order.adapter.OrdersAdapter

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CargoDeliveryBySmsPoa(
        @JsonProperty("poa")
        val poa: CounterPartDocuments? = null,
        @JsonProperty("poaStatus")
        val poaStatus: POAStatus? = null,
        @JsonProperty("uid")
        val uid: String? = null,
        @JsonProperty("phone")
        val phone: String? = null,
        @JsonProperty("counterpartUID")
        val counterpartUid: String? = null,
        @JsonProperty("trustedFIO")
        val trustedFio: String? = null

) : Parcelable, OrdersAdapter.DisplayableItem {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable parcelables are prefixed with a presence flag
        if (poa == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // poa is a val, so it is smart-cast to non-null here; its fields follow straight after
            // the 1 flag, which is where the reader calls CounterPartDocuments.CREATOR.
            poa.writeToParcel(out, flags)
        }
        if (poaStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            poaStatus.writeToParcel(out, flags)
        }
        // writeString can store null itself, so the four strings need no presence flag.
        out.writeString(uid)
        out.writeString(phone)
        out.writeString(counterpartUid)
        out.writeString(trustedFio)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CargoDeliveryBySmsPoa> = object : Parcelable.Creator<CargoDeliveryBySmsPoa> {
            // Reads in the same order the writer wrote. For example, if poa is null and poaStatus
            // is present, the stream starts 0, 1 and then the POAStatus fields, and the four
            // strings come after those.
            override fun createFromParcel(parcel: Parcel) = CargoDeliveryBySmsPoa(
                    poa = if (parcel.readInt() == 0) null else CounterPartDocuments.CREATOR.createFromParcel(parcel),
                    poaStatus = if (parcel.readInt() != 0) POAStatus.CREATOR.createFromParcel(parcel) else null,
                    uid = parcel.readString(),
                    phone = parcel.readString(),
                    counterpartUid = parcel.readString(),
                    trustedFio = parcel.readString()
            )

            override fun newArray(size: Int): Array<CargoDeliveryBySmsPoa?> {
                return arrayOfNulls(size)
            }
        }
    }
}

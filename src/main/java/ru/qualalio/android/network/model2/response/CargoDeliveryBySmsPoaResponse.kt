/*
 * Wraps a list of CargoDeliveryBySmsPoa records and an item count taken from JSON, and reports
 * whether any record counts as active. For parcelling, each field goes behind an int presence
 * flag, and the list also stores its size before its items. createFromParcel reads everything back
 * in the same order, so both methods must change together.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CargoDeliveryBySmsPoaResponse (
        @JsonProperty("list")
        val list: List<CargoDeliveryBySmsPoa>? = null,
        @JsonProperty("countItem")
        val countItem: Int? = null
        ) : Parcelable {

        /**
         * Returns null when list is null and false when the list is empty. Otherwise it returns
         * true as soon as one record has poa.isActive == true and a status that is absent or
         * isSigned(). For example, a record with a null status and an active poa gives true, while
         * a record with a null poa never matches.
         */
        fun atLeastOneCargoIsActive(): Boolean? {
                return list?.any {
                        // A missing status counts as signed
                        (it.poaStatus?.isSigned() ?: true) && it.poa?.isActive == true
                }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                if (list == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        // The size comes before the items so the reader knows how many records to
                        // read. Two records are written as 1, 2, then the first record's fields,
                        // then the second's.
                        out.writeInt(list.size)
                        list.forEach { it.writeToParcel(out, flags) }
                }
                // countItem is written after all list items, so the reader only reaches it once
                // every record has been read.
                if (countItem == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(countItem)
                }
        }

        override fun describeContents() = 0

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CargoDeliveryBySmsPoaResponse> = object : Parcelable.Creator<CargoDeliveryBySmsPoaResponse> {
                        override fun createFromParcel(parcel: Parcel) = CargoDeliveryBySmsPoaResponse(
                                list = if (parcel.readInt() == 0) {
                                        null
                                } else {
                                        // A size of 0 gives an empty list rather than null, so the
                                        // difference between a missing list and an empty one
                                        // survives the round trip.
                                        val size = parcel.readInt()
                                        val items = ArrayList<CargoDeliveryBySmsPoa>(size)
                                        repeat(size) { items.add(CargoDeliveryBySmsPoa.CREATOR.createFromParcel(parcel)) }
                                        items
                                },
                                countItem = if (parcel.readInt() != 0) parcel.readInt() else null
                        )

                        override fun newArray(size: Int): Array<CargoDeliveryBySmsPoaResponse?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}

/*
 * Parcelable value with a cashback sum, a percent and an active flag. The three fields are written
 * as ints in field order, and CREATOR reads them back in that same order.
 */
package ru.qualalio.android.data.models

import android.os.Parcel
import android.os.Parcelable

data class CashBackStatusData(val sum: Int,
                              val percent: Int, val active: Boolean) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(sum)
        out.writeInt(percent)
        // active is written as 1 or 0, and any nonzero int reads back as true.
        out.writeInt(if (active) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CashBackStatusData> {
            override fun createFromParcel(parcel: Parcel): CashBackStatusData {
                return CashBackStatusData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CashBackStatusData>(size)
        }
    }
}

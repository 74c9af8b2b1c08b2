/*
 * Holds a checkbox row's title, id and checked state, which can be parcelled and compared through
 * DiffItem.
 */
package ru.qualalio.android.activity.profile.steptwo.transfers

import android.os.Parcel
import android.os.Parcelable

data class CheckableItem(val title: String, val uid: String, val isChecked: Boolean = false) : DiffItem, Parcelable {
    /**
     * The data-class hash covers title, uid and isChecked, so toggling the box changes it while
     * itemId stays the same.
     */
    override val itemHash: Int
        get() = hashCode()

    override val itemId: String
        get() = uid

    /**
     * Write order must match createFromParcel's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(uid)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckableItem> {
        override fun createFromParcel(parcel: Parcel): CheckableItem {
            return CheckableItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CheckableItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckableItem> = Creator()
    }
}

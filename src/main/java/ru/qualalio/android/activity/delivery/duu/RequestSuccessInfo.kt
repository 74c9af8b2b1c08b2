/*
 * Carries the string resources and title-text rows of a request-success screen across a Parcel,
 * with each row written by RequestSuccessTitleText itself.
 */
package ru.qualalio.android.activity.delivery.duu

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

class RequestSuccessInfo(
    @StringRes val successTitle: Int,
    @StringRes val nextStepsLabel: Int,
    var titleTextList: List<RequestSuccessTitleText>
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: title, label, item count, then that many items. For
     * two rows the parcel holds two ints, the count 2, and then each row's three fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<RequestSuccessTitleText>().apply {
            // A count of 0 yields an empty list, and the list built here is mutable.
            repeat(parcel.readInt()) {
                add(RequestSuccessTitleText.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(successTitle)
        parcel.writeInt(nextStepsLabel)
        // list size first, then each item written inline
        parcel.writeInt(titleTextList.size)
        titleTextList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestSuccessInfo> {
        override fun createFromParcel(parcel: Parcel): RequestSuccessInfo {
            return RequestSuccessInfo(parcel)
        }

        override fun newArray(size: Int): Array<RequestSuccessInfo?> {
            return arrayOfNulls(size)
        }
    }
}

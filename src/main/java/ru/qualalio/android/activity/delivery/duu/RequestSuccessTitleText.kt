/*
 * One parcelable row of a success screen: a row type, a title resource and its text, written and
 * read in that order.
 */
package ru.qualalio.android.activity.delivery.duu

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

class RequestSuccessTitleText(
    val type: RequestSuccessTitleTextType,
    @StringRes val title: Int,
    val text: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!.let { RequestSuccessTitleTextType.valueOf(it) },
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(title)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<RequestSuccessTitleText> {
        override fun createFromParcel(parcel: Parcel) = RequestSuccessTitleText(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RequestSuccessTitleText>(size)
    }
}

/*
 * Cargo search option that implements Parcelable by hand so it can be passed in Android Bundles.
 * Only the constant's name goes into the Parcel.
 */
package ru.qualalio.android.enumType

import android.os.Parcel
import android.os.Parcelable

/**
 * Способ доставки груза.
 */
enum class SearchCargoPrincipal: Parcelable {

    DELIVERY,
    PAY;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, arg1: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<SearchCargoPrincipal> {
        /**
         * Uses valueOf, so a null or unrecognised name throws instead of giving a default.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<SearchCargoPrincipal>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCargoPrincipal> = Creator()
    }
}

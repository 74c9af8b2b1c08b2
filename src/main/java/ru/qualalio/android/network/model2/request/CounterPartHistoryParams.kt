/*
 * Wraps one CounterPartHistoryRequest under the JSON key data and makes the wrapper Parcelable.
 * The nullable nested object is written with a leading int marker: 0 means null, and 1 is followed
 * by the request's own fields. createFromParcel reads that marker first and calls the nested
 * creator only when the marker is not 0.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CounterPartHistoryParams(
    /**
     * Объект с данными
     */
    @JsonProperty(BODY_PARAM)
    var data: CounterPartHistoryRequest? = null
) : Parcelable {
    companion object {
        const val BODY_PARAM = "data"

        @JvmField
        val CREATOR: Parcelable.Creator<CounterPartHistoryParams> = object :
            Parcelable.Creator<CounterPartHistoryParams> {
            override fun createFromParcel(source: Parcel) =
                CounterPartHistoryParams(
                    if (source.readInt() == 0) null else CounterPartHistoryRequest.CREATOR.createFromParcel(
                        source
                    )
                )

            override fun newArray(size: Int) = arrayOfNulls<CounterPartHistoryParams?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // let returns Unit from writeToParcel, which is never null, so the elvis branch writing 0
        // runs only when data itself is null.
        data?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
    }
}

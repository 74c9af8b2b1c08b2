/*
 * Carries a delivery date as the raw string from the JSON response and leaves a null date out when
 * serialized back to JSON. It parcels that single string so it can be passed between Android
 * components.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Дата доставки по звонку/смс
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class DeliverBySmsResponse(
    @JsonProperty("date")
    val date: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
    }

    class Creator : Parcelable.Creator<DeliverBySmsResponse> {
        /**
         * Reads the one string written by writeToParcel, so a null date comes back as null.
         */
        override fun createFromParcel(source: Parcel): DeliverBySmsResponse {
            val _date = source.readString()

            return DeliverBySmsResponse(
                date = _date
            )
        }

        override fun newArray(size: Int): Array<DeliverBySmsResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverBySmsResponse> = Creator()
    }
}

/*
 * Holds one answer within a poll, made of its answer UID and an optional text value, mapped to
 * JSON by Jackson and passed between Android components as a Parcelable.
 */
package ru.qualalio.android.network.model2.request.questions

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL leaves a null field out of written JSON, so an answer without text sends only its UID.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
class PollAnswerResult(
    @JsonProperty("pollAnswerUID")
    var pollAnswerUID: String? = null,
    @JsonProperty("textValue")
    var textValue: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes two strings, UID first and then text, and createFromParcel reads them back in that
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pollAnswerUID)
        out.writeString(textValue)
    }

    companion object CREATOR : Parcelable.Creator<PollAnswerResult> {
        override fun createFromParcel(parcel: Parcel): PollAnswerResult = PollAnswerResult(
            pollAnswerUID = parcel.readString(),
            textValue = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PollAnswerResult?>(size)
    }
}

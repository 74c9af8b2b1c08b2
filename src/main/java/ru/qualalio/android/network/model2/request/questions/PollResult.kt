/*
 * Holds a poll's results as the poll UID and a list of PollQuestionResult; Jackson serializes it
 * inside CargoPollRequest, and it is parcelled as one nested tree.
 */
package ru.qualalio.android.network.model2.request.questions

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PollResult(
    @JsonProperty("pollUID")
    var pollUID: String? = null,
    @JsonProperty("pollQuestionResults")
    var pollQuestionResultList: MutableList<PollQuestionResult> = mutableListOf()
) : Parcelable {
    /**
     * Writes the UID, the question count, and then each question result in full, so each result's
     * answers follow that result directly, and createFromParcel mirrors this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pollUID)
        out.writeInt(pollQuestionResultList.size)
        pollQuestionResultList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PollResult> {
        /**
         * A count of zero yields an empty mutable list, which can still be added to after restore.
         */
        override fun createFromParcel(parcel: Parcel): PollResult = PollResult(
            pollUID = parcel.readString(),
            pollQuestionResultList = parcel.readInt().let { size ->
                MutableList(size) { PollQuestionResult.CREATOR.createFromParcel(parcel) }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<PollResult?>(size)
    }
}

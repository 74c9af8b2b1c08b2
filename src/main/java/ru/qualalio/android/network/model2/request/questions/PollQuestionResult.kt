/*
 * Holds the answers to one poll question, made of the question UID and a list of PollAnswerResult;
 * it is mapped to JSON by Jackson and parcelled nested inside PollResult.
 */
package ru.qualalio.android.network.model2.request.questions

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PollQuestionResult(
    @JsonProperty("pollQuestionUID")
    var pollQuestionUID: String? = null,
    @JsonProperty("pollAnswerResults")
    var pollAnswerResultList: MutableList<PollAnswerResult> = mutableListOf()
) : Parcelable {
    /**
     * The parcel layout is the UID, then the answer count, then each answer's two strings; two
     * answers, for example, write the UID, 2, and then four strings, and createFromParcel must
     * read them in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pollQuestionUID)
        out.writeInt(pollAnswerResultList.size)
        pollAnswerResultList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PollQuestionResult> {
        /**
         * The count read first sizes the list, and each element reads its answer from the same
         * parcel in sequence.
         */
        override fun createFromParcel(parcel: Parcel): PollQuestionResult = PollQuestionResult(
            pollQuestionUID = parcel.readString(),
            pollAnswerResultList = parcel.readInt().let { size ->
                MutableList(size) { PollAnswerResult.CREATOR.createFromParcel(parcel) }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<PollQuestionResult?>(size)
    }
}

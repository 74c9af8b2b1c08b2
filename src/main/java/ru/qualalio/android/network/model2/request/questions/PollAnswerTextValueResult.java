/*
 * Carries one text answer to a poll, keyed by its answer UID, both as JSON through Jackson and
 * between Android components as a Parcelable. Unknown JSON keys are ignored, and the no-arg
 * constructor lets Jackson create it before filling the fields.
 */
package ru.qualalio.android.network.model2.request.questions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PollAnswerTextValueResult implements Parcelable {

    @JsonProperty("pollAnswerUID")
    public String pollAnswerUID;

    @JsonProperty("textValue")
    public String textValue;

    public PollAnswerTextValueResult(Parcel in) {
        // Reads the strings in the same order writeToParcel writes them, so swapping either side
        // would put the UID into textValue.
        pollAnswerUID = in.readString();
        textValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pollAnswerUID);
        dest.writeString(textValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PollAnswerTextValueResult> CREATOR = new Creator<PollAnswerTextValueResult>() {

        @Override
        public PollAnswerTextValueResult createFromParcel(Parcel in) {
            return new PollAnswerTextValueResult(in);
        }

        @Override
        public PollAnswerTextValueResult[] newArray(int size) {
            return new PollAnswerTextValueResult[size];
        }

    };
}

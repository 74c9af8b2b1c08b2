/*
 * Holds a founder identifier and an active flag, filled by Jackson and passed between components
 * as a Parcelable. writeToParcel writes the string and then one byte, and the Parcel constructor
 * reads them back in that order.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.ToString;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
public class CounterPartLegalFounders implements Parcelable {

    private String founderGUID;
    private boolean isActive;

    public CounterPartLegalFounders() {
    }

    public CounterPartLegalFounders(Parcel in) {
        founderGUID = in.readString();
        // Any nonzero byte decodes as true, so the 0x01 written for true and the 0x00 written for
        // false map back exactly.
        isActive = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(founderGUID);
        dest.writeByte((byte) (isActive ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CounterPartLegalFounders> CREATOR = new Creator<CounterPartLegalFounders>() {
        @Override
        public CounterPartLegalFounders createFromParcel(Parcel in) {
            return new CounterPartLegalFounders(in);
        }

        @Override
        public CounterPartLegalFounders[] newArray(int size) {
            return new CounterPartLegalFounders[size];
        }
    };
}

/*
 * Status entry with a guid, a name and an active flag, filled from JSON and passed between
 * components as a Parcelable. writeToParcel writes guid, then name, then one byte, and the Parcel
 * constructor reads them in that same order.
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
public class CounterPartStatus implements Parcelable {

    private String guid;
    private String name;
    private boolean isActive;

    public CounterPartStatus() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(name);
        dest.writeByte((byte) (isActive ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CounterPartStatus(Parcel in) {
        guid = in.readString();
        name = in.readString();
        // Any nonzero byte decodes as true, matching the 0x01 written for true.
        isActive = in.readByte() != 0x00;
    }

    /**
     * The framework looks up this static field by name to rebuild instances, and createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<CounterPartStatus> CREATOR = new Creator<CounterPartStatus>() {
        @Override
        public CounterPartStatus createFromParcel(Parcel in) {
            return new CounterPartStatus(in);
        }

        @Override
        public CounterPartStatus[] newArray(int size) {
            return new CounterPartStatus[size];
        }
    };
}

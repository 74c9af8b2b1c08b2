/*
 * Counter-agent record that can be passed between Android components as a Parcelable, with @Data
 * adding getters and setters.
 */
package ru.qualalio.android.network.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CounterAgentHistoryItem implements Parcelable {
    private String code;
    private String title;
    private String city;
    private String inn;
    private String phone;
    private String address;
    private String person;

    /**
     * Needed explicitly because declaring other constructors removes the implicit no-argument one.
     */
    public CounterAgentHistoryItem() {}

    /**
     * Fills only phone and inn; the other fields stay null.
     */
    public CounterAgentHistoryItem(String phone, String inn) {
        this.phone = phone;
        this.inn = inn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, with phone before inn, must match the read order in the Parcel constructor,
        // or values land in the wrong fields.
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(city);
        dest.writeString(phone);
        dest.writeString(inn);
        dest.writeString(address);
        dest.writeString(person);
    }

    public CounterAgentHistoryItem(Parcel in) {
        code = in.readString();
        title = in.readString();
        city = in.readString();
        phone = in.readString();
        inn = in.readString();
        address = in.readString();
        person = in.readString();
    }

    /**
     * Android looks up this static field to rebuild items from a Parcel and to size arrays of
     * them.
     */
    public static final Creator<CounterAgentHistoryItem> CREATOR = new Creator<CounterAgentHistoryItem>() {
        @Override
        public CounterAgentHistoryItem createFromParcel(Parcel source) {
            return new CounterAgentHistoryItem(source);
        }

        @Override
        public CounterAgentHistoryItem[] newArray(int size) {
            return new CounterAgentHistoryItem[size];
        }
    };
}

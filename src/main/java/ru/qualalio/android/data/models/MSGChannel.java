/*
 * Models a message delivery channel with an id, name, alias and active flag, with two constant
 * channel names. Lombok supplies accessors, equals, hashCode and toString, Jackson leaves out null
 * fields when serializing, and the parcel methods move the four fields in one fixed order.
 */
package ru.qualalio.android.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.Data;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class MSGChannel implements Parcelable {

    public static final String CHANNEL_SMS = "sms";
    public static final String CHANNEL_EMAIL = "email";

    private String uid;
    private String name;
    private String alias;

    /**
     * For a boolean named isActive Lombok generates isActive() and setActive(), so Jackson calls
     * the property "active".
     */
    private boolean isActive;

    public static final Parcelable.Creator<MSGChannel> CREATOR = new Parcelable.Creator<MSGChannel>() {

        @Override
        public MSGChannel createFromParcel(Parcel source) {
            return new MSGChannel(source);
        }

        @Override
        public MSGChannel[] newArray(int size) {
            return new MSGChannel[size];
        }
    };

    public MSGChannel(String alias) {
        this.alias = alias;
    }

    public MSGChannel() {
    }

    /**
     * Lombok's generated equals calls this, so an object must be an MSGChannel to be equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof MSGChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor below.
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }

    public MSGChannel(Parcel in) {
        this.uid = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.isActive = in.readByte() != 0;
    }
}

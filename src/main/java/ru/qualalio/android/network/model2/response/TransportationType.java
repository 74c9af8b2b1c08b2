/*
 * Jackson fills this small model from the capitalised JSON keys, and Lombok generates its
 * accessors and equality. CargoTransportation embeds it in its own parcel with writeParcelable. It
 * implements Serializable as well, so it can also travel inside a serialized CargoTransportation.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Transportation type of a rate or a cargo (regular or express, see TransportationTypeUid).
 * Parcel order is uid, then isActive as a byte.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransportationType implements Parcelable, Serializable {

    public static final Creator<TransportationType> CREATOR = new Creator<TransportationType>() {
        @Override
        public TransportationType createFromParcel(Parcel in) {
            return new TransportationType(in);
        }

        @Override
        public TransportationType[] newArray(int size) {
            return new TransportationType[size];
        }
    };

    @JsonProperty("UID")
    private String uid;

    /**
     * Primitive field: when the JSON has no "IsActive" key, the value stays false.
     */
    @JsonProperty("IsActive")
    private boolean isActive;

    public TransportationType(Parcel in) {
        uid = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isActive = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }
}

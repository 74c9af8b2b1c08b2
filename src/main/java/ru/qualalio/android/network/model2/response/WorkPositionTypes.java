/*
 * Carries a work position type (guid, name, short name, active flag) parsed from JSON, with
 * unknown keys ignored, and passes it between Android components as a Parcelable. Lombok generates
 * accessors, equals, hashCode and toString.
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
public class WorkPositionTypes implements Parcelable {

    private String guid;

    private String name;

    private String shortName;

    private boolean isActive;

    public WorkPositionTypes() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. The boolean travels as a byte, and any
     * non-zero value reads as true.
     */
    public WorkPositionTypes(Parcel in) {
        this.guid = in.readString();
        this.name = in.readString();
        this.shortName = in.readString();
        this.isActive = in.readByte() != 0;
    }

    public static final Creator<WorkPositionTypes> CREATOR = new Creator<WorkPositionTypes>() {
        @Override
        public WorkPositionTypes createFromParcel(Parcel in) {
            return new WorkPositionTypes(in);
        }

        @Override
        public WorkPositionTypes[] newArray(int size) {
            return new WorkPositionTypes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.name);
        dest.writeString(this.shortName);
        // Writes 1 for true and 0 for false, the byte the parcel constructor turns back into the
        // flag.
        dest.writeByte((byte) (this.isActive ? 1 : 0));
    }
}

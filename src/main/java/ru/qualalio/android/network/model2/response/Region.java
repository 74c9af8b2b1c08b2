/*
 * Holds a region record read from JSON keys that begin with capital letters. The record has an
 * identifier, a title, an active flag, and identifiers for its federal region and administrative
 * centre. Android components pass it along as a Parcelable, so the Parcel constructor must read
 * fields in the same order writeToParcel writes them.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Region implements Parcelable {
    @JsonProperty(value = "UID")
    private String UID;
    @JsonProperty(value = "Title")
    private String Title;
    @JsonProperty(value="IsActive")
    private boolean IsActive;
    @JsonProperty(value="FederalRegionUID")
    private String FederalRegionUID;
    @JsonProperty(value="AdministrativeCenterUID")
    private String AdministrativeCenterUID;

    public Region() {
    }

    public Region(Parcel in) {
        UID = in.readString();
        Title = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        IsActive = in.readByte() != 0;
        FederalRegionUID = in.readString();
        AdministrativeCenterUID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UID);
        dest.writeString(Title);
        // Written third, between Title and FederalRegionUID, to match the read order in the Parcel
        // constructor.
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeString(FederalRegionUID);
        dest.writeString(AdministrativeCenterUID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}

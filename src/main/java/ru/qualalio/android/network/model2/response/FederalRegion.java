/*
 * Describes a federal region together with the UIDs of its country and administrative center.
 * Jackson maps it through the explicit capitalized keys, and it passes between Android components
 * as a Parcelable.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Федеральный округ
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class FederalRegion implements Parcelable {

    /** UID */
    @JsonProperty("UID")
    private String UID;

    /** Страна */
    @JsonProperty("CountryUID")
    private String CountryUID;

    /** Администратвный центр */
    @JsonProperty("AdministrativeCenterUID")
    private String AdministrativeCenterUID;

    /** Федеральный округ */
    @JsonProperty("FederalRegion")
    private String FederalRegion;

    /** Признак активности */
    @JsonProperty("IsActive")
    private boolean IsActive;

    public FederalRegion() {

    }

    /**
     * Reads the four strings and then the activity flag in the same order writeToParcel writes
     * them, so any change to one side must be made to the other.
     */
    public FederalRegion(Parcel parcel) {
        UID = parcel.readString();
        CountryUID = parcel.readString();
        AdministrativeCenterUID = parcel.readString();
        FederalRegion = parcel.readString();
        // The flag is stored as one byte, so a written 1 restores true and 0 restores false.
        IsActive = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UID);
        dest.writeString(CountryUID);
        dest.writeString(AdministrativeCenterUID);
        dest.writeString(FederalRegion);
        dest.writeByte((byte) (IsActive ? 1 : 0));
    }

    /**
     * Android's Parcelable machinery uses CREATOR to rebuild instances and typed arrays of
     * FederalRegion.
     */
    public static final Creator<FederalRegion> CREATOR = new Creator<FederalRegion>() {
        @Override
        public FederalRegion createFromParcel(Parcel in) {
            return new FederalRegion(in);
        }

        @Override
        public FederalRegion[] newArray(int size) {
            return new FederalRegion[size];
        }
    };

}

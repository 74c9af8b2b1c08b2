/*
 * Describes a cargo record's type by guid, name, key and an active flag, filled from JSON by
 * Jackson and written to Parcels field by field.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.fasterxml.jackson.annotation.JsonIgnore;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("WeakerAccess")
public class OCRType implements Parcelable {

    @JsonProperty("guid")
    private String guid;

    @JsonProperty("name")
    private String name;

    @JsonProperty("key")
    private String key;

    /**
     * Comes from the JSON property "IsActive" with a capital I; read through isActive and changed
     * through setActive.
     */
    @JsonProperty("IsActive")
    private boolean IsActive;

    public static final String CARGO = "Груз";
    public static final String CARGO_KEY = "cargo";


    /**
     * Objects made here, including those Jackson creates, start with key "cargo"; JSON carrying
     * "key" overwrites it, JSON without it keeps the default.
     */
    public OCRType() {
        key = CARGO_KEY;
    }

    @JsonIgnore
    public String getGuid() {
        return guid;
    }

    @JsonIgnore
    public String getName() {
        return name;
    }

    @JsonIgnore
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonIgnore
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * This constructor does not apply that default: key is whatever was written, possibly null.
     * Fields are read in the order writeToParcel writes them.
     */
    public OCRType(Parcel in) {
        guid = in.readString();
        name = in.readString();
        key = in.readString();
        IsActive = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(name);
        dest.writeString(key);
        // The boolean goes as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (IsActive ? 1 : 0));
    }

    public static final Creator<OCRType> CREATOR = new Creator<OCRType>() {
        @Override
        public OCRType createFromParcel(Parcel in) {
            return new OCRType(in);
        }

        @Override
        public OCRType[] newArray(int size) {
            return new OCRType[size];
        }
    };
}

/*
 * A row of cargo-place data that Jackson fills from JSON, that gets accessors, equals and hashCode
 * from Lombok, and that Android carries between components as a Parcelable. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. Adding, removing or reordering
 * a field therefore needs the same change in both methods, or every later field is read wrongly.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One row of cargo places: the dimensions, volume and weight of a place and how many such places
 * there are. Dimensions and weight are boxed, so a missing value stays null through the parcel.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CargoPlaces implements Parcelable {

    public static final Creator<CargoPlaces> CREATOR = new Creator<CargoPlaces>() {
        @Override
        public CargoPlaces createFromParcel(Parcel in) {
            return new CargoPlaces(in);
        }

        @Override
        public CargoPlaces[] newArray(int size) {
            return new CargoPlaces[size];
        }
    };

    @JsonProperty("placeNumber")
    private int placeNumber;

    @JsonProperty("length")
    private Double length;

    @JsonProperty("width")
    private Double width;

    @JsonProperty("height")
    private Double height;

    @JsonProperty("volume")
    private Double volume;

    @JsonProperty("weight")
    private Double weight;

    /**
     * This field is primitive, so when the JSON lacks it the count stays 0, unlike the boxed
     * sizes, which stay null.
     */
    @JsonProperty("countPlaces")
    private int countPlaces;

    @JsonProperty("oversized")
    private boolean oversized;

    public CargoPlaces(Parcel in) {
        placeNumber = in.readInt();
        // readValue restores either null or the Double that writeValue stored, so a missing size
        // is not turned into 0.
        length = (Double) in.readValue(Double.class.getClassLoader());
        width = (Double) in.readValue(Double.class.getClassLoader());
        height = (Double) in.readValue(Double.class.getClassLoader());
        volume = (Double) in.readValue(Double.class.getClassLoader());
        weight = (Double) in.readValue(Double.class.getClassLoader());
        countPlaces = in.readInt();
        // The boolean travels as a byte: 1 for true, 0 for false, and any nonzero byte reads back
        // as true.
        oversized = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(placeNumber);
        dest.writeValue(length);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeValue(volume);
        dest.writeValue(weight);
        dest.writeInt(countPlaces);
        dest.writeByte((byte) (oversized ? 1 : 0));
    }
}

/*
 * Cargo-type model read from the JSON keys UID, Name and IsActive and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same four fields
 * in the same order.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class NatureOfCargo implements Parcelable {

    public static final Creator<NatureOfCargo> CREATOR = new Creator<NatureOfCargo>() {
        @Override
        public NatureOfCargo createFromParcel(Parcel in) {
            return new NatureOfCargo(in);
        }

        @Override
        public NatureOfCargo[] newArray(int size) {
            return new NatureOfCargo[size];
        }
    };

    @JsonProperty("UID")
    private String uid;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("IsActive")
    private boolean isActive;

    /**
     * Has no JsonProperty, so Jackson binds it under the key requiredServices through the
     * accessors Lombok generates.
     */
    private List<String> requiredServices;

    public NatureOfCargo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isActive = in.readByte() != 0;
        requiredServices = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeStringList(requiredServices);
    }
}

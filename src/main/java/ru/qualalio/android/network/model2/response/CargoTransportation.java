/*
 * Response model that Jackson fills from JSON and that travels between components either as a
 * Parcelable or through Java serialization. Its parcel form mixes two encodings. The two
 * departments and the transport kind are written with Java serialization inside the parcel. The
 * transportation type goes in as a nested Parcelable. The constructor reads these four values back
 * in the order writeToParcel writes them.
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
 * Value of the shipping service's CargoTransportation parameter: the departments the cargo leaves
 * from and arrives at, the kind of transport and the transportation type. The departments and the
 * kind travel through the parcel as Serializable.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CargoTransportation implements Serializable, Parcelable {

    public static final Creator<CargoTransportation> CREATOR = new Creator<CargoTransportation>() {
        @Override
        public CargoTransportation createFromParcel(Parcel in) {
            return new CargoTransportation(in);
        }

        @Override
        public CargoTransportation[] newArray(int size) {
            return new CargoTransportation[size];
        }
    };

    @JsonProperty("sourceDepartment")
    private Department sourceDepartment;

    @JsonProperty("targetDepartment")
    private Department targetDepartment;

    @JsonProperty("transport")
    private KindOfTransportation transport;

    @JsonProperty("transportationType")
    private TransportationType transportationType;

    public CargoTransportation(Parcel in) {
        // Each cast matches the type writeToParcel wrote in this slot; a null that
        // writeSerializable wrote reads back as null.
        sourceDepartment = (Department) in.readSerializable();
        targetDepartment = (Department) in.readSerializable();
        transport = (KindOfTransportation) in.readSerializable();
        // The nested type is rebuilt through TransportationType.CREATOR, found via its class
        // loader.
        transportationType = in.readParcelable(TransportationType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(sourceDepartment);
        dest.writeSerializable(targetDepartment);
        dest.writeSerializable(transport);
        // The caller's flags are passed on to the nested object's own writeToParcel.
        dest.writeParcelable(transportationType, flags);
    }
}

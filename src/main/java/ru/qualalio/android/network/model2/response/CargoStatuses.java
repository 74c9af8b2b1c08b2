/*
 * Response model that Jackson fills by matching JSON keys to the annotated fields. It also crosses
 * Android component boundaries as a Parcelable. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them: status, planned date, specified date, then actual
 * date-time. Adding or moving a field means changing both methods together, or every later value
 * is read from the wrong slot.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One entry of a cargo's status history: the client status with its planned, specified and
 * actual dates (date strings as the server sends them; each may be null).
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class CargoStatuses implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a parcel; newArray only
     * sizes the array used for typed-array reads.
     */
    public static final Creator<CargoStatuses> CREATOR = new Creator<CargoStatuses>() {
        @Override
        public CargoStatuses createFromParcel(Parcel in) {
            return new CargoStatuses(in);
        }

        @Override
        public CargoStatuses[] newArray(int size) {
            return new CargoStatuses[size];
        }
    };

    @JsonProperty("clientStatus")
    private ClientCargoStatus clientStatus;

    @JsonProperty("clientStatusPlannedDate")
    private String clientStatusPlannedDate;

    @JsonProperty("clientStatusSpecifiedDate")
    private String clientStatusSpecifiedDate;

    @JsonProperty("clientStatusActualDateTime")
    private String clientStatusActualDateTime;

    public CargoStatuses(Parcel in) {
        // The nested status is read with its own class loader; a null that writeParcelable wrote
        // comes back as null.
        clientStatus = in.readParcelable(ClientCargoStatus.class.getClassLoader());
        // readString gives back null wherever writeString wrote null, so missing dates survive the
        // round trip.
        clientStatusPlannedDate = in.readString();
        clientStatusSpecifiedDate = in.readString();
        clientStatusActualDateTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(clientStatus, flags);
        dest.writeString(clientStatusPlannedDate);
        dest.writeString(clientStatusSpecifiedDate);
        dest.writeString(clientStatusActualDateTime);
    }
}

/*
 * Holds a client order status and its date-time string. Jackson fills it from JSON, where the
 * status arrives under the key "clientStatus", and Android components pass it along as a
 * Parcelable. Lombok generates the accessors and the no-argument constructor.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderStatus implements Parcelable {
    @JsonProperty(value="clientStatus")
    private ClientOrderStatus clientOrderStatus;
    private String clientStatusDateTime;


    /**
     * Fields are read back in exactly the order writeToParcel writes them. The status is loaded
     * with its own class's loader so its nested Parcelable can be rebuilt.
     */
    public OrderStatus(Parcel in) {
        clientOrderStatus = in.readParcelable(ClientOrderStatus.class.getClassLoader());
        clientStatusDateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(clientOrderStatus, flags);
        dest.writeString(clientStatusDateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderStatus> CREATOR = new Creator<OrderStatus>() {
        @Override
        public OrderStatus createFromParcel(Parcel in) {
            return new OrderStatus(in);
        }

        @Override
        public OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    };
}

/*
 * Wraps the list found under the JSON key "orders" and passes it between Android components as a
 * Parcelable, with Lombok @Data generating accessors and equality.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class OrderListResponse implements Parcelable {

    @JsonProperty("orders")
    public List<Order> orders = new ArrayList<>();

    public OrderListResponse() {}

    public OrderListResponse(Parcel in) {
        // createTypedArrayList builds a new list from the parcel, replacing the default empty one,
        // with each Order rebuilt by Order.CREATOR.
        orders = in.createTypedArrayList(Order.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(orders);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderListResponse> CREATOR = new Creator<OrderListResponse>() {
        @Override
        public OrderListResponse createFromParcel(Parcel in) {
            return new OrderListResponse(in);
        }

        @Override
        public OrderListResponse[] newArray(int size) {
            return new OrderListResponse[size];
        }
    };
}

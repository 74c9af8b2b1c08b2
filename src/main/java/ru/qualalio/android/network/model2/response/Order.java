/*
 * Represents a client order with its number, creation time, status history, current status and
 * cargo records. Jackson reads it through the @JsonProperty names, while fromJson reads it through
 * Gson using field names and @SerializedName alternates. It is also a Parcelable whose constructor
 * reads fields in the order writeToParcel writes them, rebuilding the nested status and OCR lists
 * through their CREATORs.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@SuppressWarnings({"WeakerAccess", "unused"})
public class Order implements Parcelable {

    @JsonProperty("guid")
    private String guid;

    @JsonProperty("number")
    private Integer number;

    @JsonProperty("createdAt")
    private String createdAt;

    @JsonProperty("clientGUID")
    private String clientGUID;

    // Starts as an empty list, so JSON without this key leaves an empty list rather than null;
    // both Jackson and Gson build through the no-arg constructor, where this initializer runs.
    @JsonProperty("statuses")
    @SerializedName(value = "statuses", alternate = {"statusList"})
    private List<OrderStatus> statusList = new ArrayList<>();

    @JsonProperty("currentStatus")
    @SerializedName(value = "currentStatus", alternate = {"clientOrderStatus"})
    private ClientOrderStatus clientOrderStatus;

    // Jackson reads the key "OCRList"; Gson, with no @SerializedName here, uses the field name,
    // which is the same text.
    @JsonProperty("OCRList")
    private List<OCR> OCRList = new ArrayList<>();

    @JsonIgnore
    public List<OCR> getOCRList() {
        return OCRList;
    }

    @JsonIgnore
    public List<OrderStatus> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<OrderStatus> statusList) {
        this.statusList = statusList;
    }

    @JsonIgnore
    public String getGuid() {
        return guid;
    }

    @JsonIgnore
    public Integer getNumber() {
        return number;
    }

    @JsonIgnore
    public String getCreatedAt() {
        return createdAt;
    }

    @JsonIgnore
    public String getClientGUID() {
        return clientGUID;
    }

    @JsonIgnore
    public ClientOrderStatus getClientOrderStatus() {
        return clientOrderStatus;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setClientGUID(String clientGUID) {
        this.clientGUID = clientGUID;
    }

    public void setClientOrderStatus(ClientOrderStatus clientOrderStatus) {
        this.clientOrderStatus = clientOrderStatus;
    }

    public void setOCRList(List<OCR> OCRList) {
        this.OCRList = OCRList;
    }

    // Parses through Gson, not Jackson, so the @JsonProperty names do not apply; Gson maps fields
    // by their Java names or by their @SerializedName names, such as "statuses".
    public static Order fromJson(JSONObject object) {
        return new Gson().fromJson(object.toString(), Order.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        // A null number is written as a single 0 byte; otherwise a 1 byte and then the int, so 42
        // becomes byte 1 followed by int 42.
        if (number == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(number);
        }
        dest.writeString(createdAt);
        dest.writeString(clientGUID);
        dest.writeTypedList(statusList);
        dest.writeParcelable(clientOrderStatus, flags);
        dest.writeTypedList(OCRList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Order() {}

    public Order(Parcel in) {
        guid = in.readString();
        // Reads the flag byte first so a null number comes back as null rather than 0.
        if (in.readByte() == 0) {
            number = null;
        } else {
            number = in.readInt();
        }
        createdAt = in.readString();
        clientGUID = in.readString();
        // readTypedList fills an existing list, so it relies on the field initializers having
        // created statusList and OCRList before this body runs.
        in.readTypedList(statusList, OrderStatus.CREATOR);
        clientOrderStatus = in.readParcelable(ClientOrderStatus.class.getClassLoader());
        in.readTypedList(OCRList, OCR.CREATOR);
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}

/*
 * Order status model that can be built from JSON in two ways: by Jackson through the JsonProperty
 * names, or by fromJson through Gson, whose SerializedName accepts either the capitalized or the
 * camel-case key. It also round-trips through a Parcel, where writeToParcel and the Parcel
 * constructor must keep the same field order and the same presence byte for id.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import lombok.Data;
import lombok.ToString;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
public class ClientOrderStatus implements Parcelable {

    @JsonProperty("Id")
    @SerializedName(value = "Id", alternate = {"id"})
    private Integer id;
    @JsonProperty("ClientStatus")
    @SerializedName(value = "ClientStatus", alternate = {"clientStatus"})
    private String clientStatus;
    @JsonProperty("IsActive")
    @SerializedName(value = "IsActive", alternate = {"isActive"})
    private boolean isActive;


    public ClientOrderStatus(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte goes before the id so that a null Integer survives the parcel; writeInt
        // alone would unbox null and throw.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(id);
        }
        dest.writeString(clientStatus);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClientOrderStatus> CREATOR = new Creator<ClientOrderStatus>() {
        @Override
        public ClientOrderStatus createFromParcel(Parcel in) {
            return new ClientOrderStatus(in);
        }

        @Override
        public ClientOrderStatus[] newArray(int size) {
            return new ClientOrderStatus[size];
        }
    };


    public ClientOrderStatus(Parcel in) {
        // Mirrors the presence byte: 0 means no int follows, and reading one anyway would shift
        // clientStatus and isActive.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        clientStatus = in.readString();
        isActive = in.readByte() != 0;
    }

    /**
     * Turns the JSONObject back into text and lets Gson map it using SerializedName, not the
     * Jackson annotations, so "Id" and "id" both fill id. Keys missing from the JSON leave id null
     * and isActive false.
     */
    public static ClientOrderStatus fromJson(JSONObject object){
        Gson gson = new Gson();
        return gson.fromJson(object.toString(), ClientOrderStatus.class);
    }

}

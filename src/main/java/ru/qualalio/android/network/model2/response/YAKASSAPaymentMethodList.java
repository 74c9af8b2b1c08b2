/*
 * Holds a list of payment method records. fromJson builds it from a JSON object with Gson, and it
 * moves between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * write and read the same typed list in the same order.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class YAKASSAPaymentMethodList implements Parcelable {

    /**
     * Both constructors start from an empty list. Jackson reads it from the "list" key, and Gson
     * matches it by the same field name.
     */
    @JsonProperty("list")
    private final List<YAKASSAPaymentMethod> list = new ArrayList<>();

    public YAKASSAPaymentMethodList() {
    }

    public YAKASSAPaymentMethodList(Parcel in) {
        // Fills the existing list in place using each element's CREATOR. This must mirror
        // writeTypedList in writeToParcel.
        in.readTypedList(this.list, YAKASSAPaymentMethod.CREATOR);
    }

    public static final Creator<YAKASSAPaymentMethodList> CREATOR = new Creator<YAKASSAPaymentMethodList>() {
        @Override
        public YAKASSAPaymentMethodList createFromParcel(Parcel in) {
            return new YAKASSAPaymentMethodList(in);
        }

        @Override
        public YAKASSAPaymentMethodList[] newArray(int size) {
            return new YAKASSAPaymentMethodList[size];
        }
    };

    public static YAKASSAPaymentMethodList fromJson(JSONObject response) {
        // Turns the org.json object back into text for Gson. Gson maps by field name and ignores
        // the Jackson annotations.
        Gson gson = new Gson();
        return gson.fromJson(response.toString(), YAKASSAPaymentMethodList.class);
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public List<YAKASSAPaymentMethod> getList() {
        return list;
    }
}

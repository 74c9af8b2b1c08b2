/*
 * Holds a payment confirmation's type and confirmation URL, read from JSON and passed between
 * Android components as a Parcelable. The two strings are written and read back in the same order.
 * Only the URL has a public getter.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

import org.json.JSONObject;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class YAKASSAConfirmation implements Parcelable {
    @JsonProperty("type") private String type;
    @JsonProperty("confirmationURL") private String confirmationURL;

    public YAKASSAConfirmation() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(confirmationURL);
    }

    public YAKASSAConfirmation(Parcel in) {
        this.type = in.readString();
        this.confirmationURL = in.readString();
    }

    public static final Creator<YAKASSAConfirmation> CREATOR = new Creator<YAKASSAConfirmation>() {
        @Override
        public YAKASSAConfirmation createFromParcel(Parcel in) {
            return new YAKASSAConfirmation(in);
        }

        @Override
        public YAKASSAConfirmation[] newArray(int size) {
            return new YAKASSAConfirmation[size];
        }
    };

    public static YAKASSAConfirmation fromJson(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), YAKASSAConfirmation.class);
    }

    public String getConfirmationURL() {
        return confirmationURL;
    }
}

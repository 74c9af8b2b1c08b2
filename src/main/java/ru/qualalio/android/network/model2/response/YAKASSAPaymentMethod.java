/*
 * Holds a saved payment method: its UID, type and nested bank card, for JSON exchange and
 * Parcelable transfer. Lombok supplies the accessors. The card travels as its own Parcelable
 * inside this one.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

import org.json.JSONObject;

import lombok.Getter;
import lombok.Setter;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter //Сгенерировать геттеры и сеттеры
public class YAKASSAPaymentMethod implements Parcelable {
    @JsonProperty("UID")private String UID;
    @JsonProperty("type") private String type;
    @JsonProperty("card") private YAKASSABankCard card;

    public YAKASSAPaymentMethod() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UID);
        dest.writeString(type);
        // The card goes in as a nested Parcelable, so the constructor must read it with a class
        // loader that can find YAKASSABankCard. A null card is written and read back as null.
        dest.writeParcelable(card, flags);
    }

    public YAKASSAPaymentMethod(Parcel in) {
        this.UID = in.readString();
        this.type = in.readString();
        this.card = in.readParcelable(YAKASSABankCard.class.getClassLoader());
    }

    public static final Creator<YAKASSAPaymentMethod> CREATOR = new Creator<YAKASSAPaymentMethod>() {
        @Override
        public YAKASSAPaymentMethod createFromParcel(Parcel in) {
            return new YAKASSAPaymentMethod(in);
        }

        @Override
        public YAKASSAPaymentMethod[] newArray(int size) {
            return new YAKASSAPaymentMethod[size];
        }
    };

    public static YAKASSAPaymentMethod fromJson(JSONObject jsonObject) {
        // Gson builds the nested card itself rather than through YAKASSABankCard.fromJson, so on
        // this path the card's cardType fills only from a key spelled cardType.
        return new Gson().fromJson(jsonObject.toString(), YAKASSAPaymentMethod.class);
    }
}

/*
 * Holds a saved bank card's first6, last4, expiry month and year and card type, plus a display
 * text, for JSON exchange and Parcelable transfer. writeToParcel and the parcel constructor handle
 * the six strings in the same order. fromJson builds an instance from an org.json object.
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

/**
 * Null fields are left out when serialized with Jackson, while fromJson parses with Gson, which
 * ignores the Jackson annotations. Gson therefore matches JSON keys to the Java field names, so
 * fromJson reads "card_type" into cardType separately.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter //Сгенерировать геттеры и сеттеры
public class YAKASSABankCard implements Parcelable {

    @JsonProperty("first6") private String first6;
    @JsonProperty("last4") private String last4;
    @JsonProperty("expiry_month") private String expiry_month;
    @JsonProperty("expiry_year") private String expiry_year;
    @JsonProperty("card_type") private String cardType;

    private String defaultText;

    public YAKASSABankCard() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the parcel constructor; any of the strings may be
        // null.
        dest.writeString(first6);
        dest.writeString(last4);
        dest.writeString(expiry_month);
        dest.writeString(expiry_year);
        dest.writeString(cardType);
        dest.writeString(defaultText);
    }

    public YAKASSABankCard(Parcel in) {
        this.first6 = in.readString();
        this.last4 = in.readString();
        this.expiry_month = in.readString();
        this.expiry_year = in.readString();
        this.cardType = in.readString();
        this.defaultText = in.readString();
    }

    public static final Creator<YAKASSABankCard> CREATOR = new Creator<YAKASSABankCard>() {
        @Override
        public YAKASSABankCard createFromParcel(Parcel in) {
            return new YAKASSABankCard(in);
        }

        @Override
        public YAKASSABankCard[] newArray(int size) {
            return new YAKASSABankCard[size];
        }
    };

    public static YAKASSABankCard fromJson(JSONObject jsonObject) {
        YAKASSABankCard card = new Gson().fromJson(jsonObject.toString(), YAKASSABankCard.class);
        // isNull is true both for a missing key and for JSON null, so in those cases cardType
        // keeps whatever Gson set. Otherwise optString reads the value as a string.
        if (!jsonObject.isNull("card_type")) {
            card.cardType = jsonObject.optString("card_type");
        }
        return card;
    }
}

/*
 * Amount with a currency identifier, read from JSON by Jackson or Gson and passed as a Parcelable.
 * Constructors that take an amount, and setAmount, round it to two decimals. getPrice lets callers
 * read a missing amount as 0. The amount is written first and the currency second, and the Parcel
 * constructor reads them in that same order.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.json.JSONObject;

import ru.qualalio.android.helper.CurrencyHelper;

@Data
@ToString
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Money implements Serializable, Parcelable {

    @JsonProperty("amount")
    private Double amount;

    @JsonProperty("amountCurrency")
    private String amountCurrency;

    public Money(Parcel in) {
        amount = in.readDouble();
        amountCurrency = in.readString();
    }

    public static final Creator<Money> CREATOR = new Creator<Money>() {
        @Override
        public Money createFromParcel(Parcel in) {
            return new Money(in);
        }

        @Override
        public Money[] newArray(int size) {
            return new Money[size];
        }
    };

    @JsonIgnore
    public double getPrice() {
        return amount != null ? amount : 0;
    }

    public Money(Double amount) {
        // Defaults the currency to the RUB identifier from CurrencyHelper.
        this(amount, CurrencyHelper.Currency.RUB.getGuid());
    }

    public Money(Double amount, String amountCurrency) {
        // Rounds to cents: 9.999 times 100 is 999.9, which rounds to 1000 and divides back to
        // 10.0.
        this.amount = Math.round(amount*100.0)/100.0;
        this.amountCurrency = amountCurrency;
    }

    /**
     * Because this method is written by hand, Lombok generates no setter of its own, and Jackson
     * sets amount through it, so parsed values are rounded as well.
     */
    public void setAmount(double amount) {
        amount = Math.round(amount*100.0)/100.0;
        this.amount = amount;
    }

    @JsonProperty("amountCurrency")
    public void setAmountCurrency(String currency) {
        this.amountCurrency = currency;
    }

    public static Money fromJson(JSONObject json) {
        Gson gson = new Gson();
        // Gson fills fields reflectively by their Java names and bypasses setAmount, so amounts
        // read here are not rounded.
        return gson.fromJson(json.toString(), Money.class);
    }

    public static Money rubZero() {
        return new Money(0.0, CurrencyHelper.Currency.RUB.getGuid());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(amountCurrency);
    }
}

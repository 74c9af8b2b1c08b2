/*
 * Describes the insurance counterparty with the same fields, JSON keys and parcel layout as
 * Delivery: a CounterpartyType, payment city, inn, title, phone and an optional nested
 * IdentityCard. Gson maps fields by their @SerializedName keys, and Java serialization covers the
 * nested card because IdentityCard implements Serializable. writeToParcel writes the fields in
 * declaration order, and the CREATOR reads them back in that same order into a new instance
 * through the static setters, so the write and read lists must stay in step.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import ru.qualalio.android.enumType.CounterpartyType;

public class Insurance implements Serializable, Parcelable {

    /**
     * Static setters the CREATOR uses to fill a new Insurance; each stores its argument directly,
     * with no checks.
     */
    public static void setType5(Insurance instance, CounterpartyType type) {
        instance.type = type;
    }

    public static void setPaymentCity3(Insurance instance, String paymentCity) {
        instance.paymentCity = paymentCity;
    }

    public static void setInn3(Insurance instance, String inn) {
        instance.inn = inn;
    }

    public static void setTitle3(Insurance instance, String title) {
        instance.title = title;
    }

    public static void setPhone3(Insurance instance, String phone) {
        instance.phone = phone;
    }

    public static void setIdentityCard3(Insurance instance, IdentityCard identityCard) {
        instance.identityCard = identityCard;
    }

    private static final long serialVersionUID = -4007896181911768429L;

    @SerializedName("type")
    private CounterpartyType type;


    @SerializedName("paymentCity")
    private String paymentCity;


    @SerializedName("inn")
    private String inn;


    @SerializedName("title")
    private String title;


    @SerializedName("phone")
    private String phone;


    @SerializedName("identityCard")
    private IdentityCard identityCard;

    public CounterpartyType getType() {
        return type;
    }


    public void setType(CounterpartyType type) {
        this.type = type;
    }

    public String getPaymentCity() {
        return paymentCity;
    }


    public void setPaymentCity(String paymentCity) {
        this.paymentCity = paymentCity;
    }

    public String getInn() {
        return inn;
    }


    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhone() {
        return phone;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the stored card object itself, so a caller that edits it also edits this Insurance.
     */
    public IdentityCard getIdentityCard() {
        return identityCard;
    }


    public void setIdentityCard(IdentityCard identityCard) {
        this.identityCard = identityCard;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeValue(paymentCity);
        dest.writeValue(inn);
        dest.writeValue(title);
        dest.writeValue(phone);
        // writeValue treats the card as a Parcelable: it records its class name and then lets the
        // card write its own fields, or writes a null tag when no card is set.
        dest.writeValue(identityCard);
    }

    public final static Parcelable.Creator<Insurance> CREATOR = new Creator<Insurance>() {
        @Override
        public Insurance createFromParcel(Parcel in) {
            Insurance instance = new Insurance();
            Insurance.setType5(instance, ((CounterpartyType) in.readValue((CounterpartyType.class.getClassLoader()))));
            Insurance.setPaymentCity3(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Insurance.setInn3(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Insurance.setTitle3(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Insurance.setPhone3(instance, ((String) in.readValue((String.class.getClassLoader()))));
            // Reading the nested card needs a class loader that can find IdentityCard by the name
            // stored in the parcel, which is why its own loader is passed here.
            Insurance.setIdentityCard3(instance, ((IdentityCard) in.readValue((IdentityCard.class.getClassLoader()))));
            return instance;
        }

        @Override
        public Insurance[] newArray(int size) {
            return (new Insurance[size]);
        }

    };

}

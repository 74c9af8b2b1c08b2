/*
 * Describes a counterparty for a delivery: a CounterpartyType, payment city, inn, title, phone and
 * an optional nested IdentityCard. Gson maps each field by its @SerializedName key, and Java
 * serialization can reach the nested card because IdentityCard also implements Serializable.
 * writeToParcel writes the six fields in declaration order, and the CREATOR reads them back in
 * that order into a new instance through the static setters, so both lists must change together.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import ru.qualalio.android.enumType.CounterpartyType;

public class Delivery implements Serializable, Parcelable {

    private static final long serialVersionUID = -7737949448467740116L;

    /**
     * Static setters used only by the CREATOR in the shown code; they assign the field directly,
     * just as the instance setters do.
     */
    public static void setType3(Delivery instance, CounterpartyType type) {
        instance.type = type;
    }

    public static void setPaymentCity2(Delivery instance, String paymentCity) {
        instance.paymentCity = paymentCity;
    }

    public static void setInn2(Delivery instance, String inn) {
        instance.inn = inn;
    }

    public static void setTitle2(Delivery instance, String title) {
        instance.title = title;
    }

    public static void setPhone2(Delivery instance, String phone) {
        instance.phone = phone;
    }

    public static void setIdentityCard2(Delivery instance, IdentityCard identityCard) {
        instance.identityCard = identityCard;
    }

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
     * Returns the stored card object itself, so changes made through it by a caller also show up
     * in this Delivery.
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
        // Because IdentityCard is Parcelable, writeValue stores its class name and then calls its
        // own writeToParcel, nesting the card's layout inside this one; a null card is written as
        // a null tag.
        dest.writeValue(identityCard);
    }

    public final static Parcelable.Creator<Delivery> CREATOR = new Creator<Delivery>() {
        @Override
        public Delivery createFromParcel(Parcel in) {
            Delivery instance = new Delivery();
            Delivery.setType3(instance, ((CounterpartyType) in.readValue((CounterpartyType.class.getClassLoader()))));
            Delivery.setPaymentCity2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Delivery.setInn2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Delivery.setTitle2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            Delivery.setPhone2(instance, ((String) in.readValue((String.class.getClassLoader()))));
            // The IdentityCard class loader lets readValue find the class by the name stored with
            // the nested card; without a loader that can see it, unparceling fails.
            Delivery.setIdentityCard2(instance, ((IdentityCard) in.readValue((IdentityCard.class.getClassLoader()))));
            return instance;
        }

        @Override
        public Delivery[] newArray(int size) {
            return (new Delivery[size]);
        }

    };

}

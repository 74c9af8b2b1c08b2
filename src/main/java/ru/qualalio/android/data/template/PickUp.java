/*
 * Holds a counterparty's type, payment city, inn, title, phone and IdentityCard. The field set and
 * Parcel layout are the same as Moving's. Gson maps each field from the JSON key in its
 * @SerializedName, and the object can be carried as a Parcel or through Java serialization.
 * writeToParcel emits six tagged values, and CREATOR reads them back in the identical order into a
 * new instance using the static assign helpers. Every field starts null and a null value is
 * preserved across parceling.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import ru.qualalio.android.enumType.CounterpartyType;

@SuppressWarnings({"unused", "JavaDoc"})
public class PickUp implements Serializable, Parcelable {

    // Serialization version for this class; altering it makes older serialized PickUp data
    // unreadable.
    private static final long serialVersionUID = 5152998525507781332L;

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

    // writeValue prefixes each value with its type, which lets readValue return null for null
    // fields; keep this sequence identical to createFromParcel. Example: if a field were added
    // here between title and phone but not read there, phone would receive the new value and
    // identityCard would receive phone's.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(type);
        parcel.writeValue(paymentCity);
        parcel.writeValue(inn);
        parcel.writeValue(title);
        parcel.writeValue(phone);
        parcel.writeValue(identityCard);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    /**
     * @return The type
     */
    public CounterpartyType getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(CounterpartyType type) {
        this.type = type;
    }

    /**
     * @return The paymentCity
     */
    public String getPaymentCity() {
        return paymentCity;
    }

    /**
     * @param paymentCity The paymentCity
     */
    public void setPaymentCity(String paymentCity) {
        this.paymentCity = paymentCity;
    }

    /**
     * @return The inn
     */
    public String getInn() {
        return inn;
    }

    /**
     * @param inn The inn
     */
    public void setInn(String inn) {
        this.inn = inn;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone The phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return The identityCard
     */
    public IdentityCard getIdentityCard() {
        return identityCard;
    }

    /**
     * @param identityCard The identityCard
     */
    public void setIdentityCard(IdentityCard identityCard) {
        this.identityCard = identityCard;
    }

    // Direct field setters on a given instance, called by CREATOR during unparceling; passing null
    // for mPickUp throws NullPointerException.
    public static void assignType(PickUp mPickUp, CounterpartyType type) {
        mPickUp.type = type;
    }

    public static void assignPaymentCity(PickUp mPickUp, String paymentCity) {
        mPickUp.paymentCity = paymentCity;
    }

    public static void assignInn(PickUp mPickUp, String inn) {
        mPickUp.inn = inn;
    }

    public static void assignTitle(PickUp mPickUp, String title) {
        mPickUp.title = title;
    }

    public static void assignPhone(PickUp mPickUp, String phone) {
        mPickUp.phone = phone;
    }

    public static void assignIdentityCard(PickUp mPickUp, IdentityCard identityCard) {
        mPickUp.identityCard = identityCard;
    }

    public static final Parcelable.Creator<PickUp> CREATOR = new Parcelable.Creator<PickUp>() {

        @Override
        public PickUp createFromParcel(Parcel parcel) {
            // Reads type, paymentCity, inn, title, phone and identityCard in that order into an
            // empty instance; a value of an unexpected type at any slot causes ClassCastException
            // on the cast.
            PickUp instance = new PickUp();
            assignType(instance, (CounterpartyType) parcel.readValue(CounterpartyType.class.getClassLoader()));
            assignPaymentCity(instance, (String) parcel.readValue(String.class.getClassLoader()));
            assignInn(instance, (String) parcel.readValue(String.class.getClassLoader()));
            assignTitle(instance, (String) parcel.readValue(String.class.getClassLoader()));
            assignPhone(instance, (String) parcel.readValue(String.class.getClassLoader()));
            assignIdentityCard(instance, (IdentityCard) parcel.readValue(IdentityCard.class.getClassLoader()));
            return instance;
        }

        @Override
        public PickUp[] newArray(int i) {
            // Array sized i whose slots are all null until filled.
            return new PickUp[i];
        }

    };


}

/*
 * Holds one counterparty's details: a CounterpartyType, payment city, inn, title, phone and
 * IdentityCard. Gson fills it from the JSON keys named in each @SerializedName, and Android passes
 * it between components as a Parcel or through Java serialization. writeToParcel stores the six
 * fields as tagged values in a fixed order. CREATOR rebuilds an instance by reading them back in
 * that same order through the static assign helpers. Any field may be null, and a null survives
 * the Parcel round trip as null.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import ru.qualalio.android.enumType.CounterpartyType;

@SuppressWarnings({"unused", "JavaDoc"})
public class Moving implements Serializable, Parcelable {

    // Fixed serialization version; changing it makes streams written with the old value fail to
    // deserialize with InvalidClassException.
    private static final long serialVersionUID = -575681170153578426L;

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

    // Each writeValue stores a type tag before the value, so null fields come back as null, and
    // the order here must match createFromParcel exactly. Example: six values go out as type,
    // paymentCity, inn, title, phone, identityCard; a reader that skipped paymentCity would put
    // the city string into inn and shift every later field.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(type);
        parcel.writeValue(paymentCity);
        parcel.writeValue(inn);
        parcel.writeValue(title);
        parcel.writeValue(phone);
        parcel.writeValue(identityCard);
    }

    // Zero because none of the written values carries a file descriptor.
    @Override
    public int describeContents() {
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

    // Static setters that write the field of the given instance directly; CREATOR uses them while
    // filling a fresh object, and a null mMoving throws NullPointerException.
    public static void assignType(Moving mMoving, CounterpartyType type) {
        mMoving.type = type;
    }

    public static void assignPaymentCity(Moving mMoving, String paymentCity) {
        mMoving.paymentCity = paymentCity;
    }

    public static void assignInn(Moving mMoving, String inn) {
        mMoving.inn = inn;
    }

    public static void assignTitle(Moving mMoving, String title) {
        mMoving.title = title;
    }

    public static void assignPhone(Moving mMoving, String phone) {
        mMoving.phone = phone;
    }

    public static void assignIdentityCard(Moving mMoving, IdentityCard identityCard) {
        mMoving.identityCard = identityCard;
    }

    public static final Parcelable.Creator<Moving> CREATOR = new Parcelable.Creator<Moving>() {

        @Override
        public Moving createFromParcel(Parcel parcel) {
            // Starts from an all-null instance and reads the six values in write order; each cast
            // throws ClassCastException if the parcel holds a value of another type at that
            // position.
            Moving instance = new Moving();
            assignType(instance, (CounterpartyType) parcel.readValue(CounterpartyType.class.getClassLoader()));
            assignPaymentCity(instance, (String) parcel.readValue(String.class.getClassLoader()));
            assignInn(instance, (String) parcel.readValue(String.class.getClassLoader()));
            assignTitle(instance, (String) parcel.readValue(String.class.getClassLoader()));
            assignPhone(instance, (String) parcel.readValue(String.class.getClassLoader()));
            assignIdentityCard(instance, (IdentityCard) parcel.readValue(IdentityCard.class.getClassLoader()));
            return instance;
        }

        @Override
        public Moving[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new Moving[i];
        }

    };

}

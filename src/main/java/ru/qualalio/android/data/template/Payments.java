/*
 * Groups four optional payment parts, PickUp, Moving, Delivery and Insurance, into one object.
 * Gson fills it from the JSON keys pickUp, moving, delivery and insurance, and it travels between
 * Android components as a Parcel or through Java serialization. writeToParcel writes each part
 * with writeValue, which tags every value with its kind so a missing part reads back as null.
 * CREATOR reads the four parts back in the same order through the static assign helpers.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "JavaDoc"})
public class Payments implements Serializable, Parcelable {

    // Changing this value breaks deserialization of Payments streams written with the old one.
    private static final long serialVersionUID = 3868744313107425026L;

    @SerializedName("pickUp")
    private PickUp pickUp;

    @SerializedName("moving")
    private Moving moving;

    @SerializedName("delivery")
    private Delivery delivery;

    @SerializedName("insurance")
    private Insurance insurance;

    // Nested parts are written whole, PickUp and Moving through their own writeToParcel; the four
    // positions must stay in the order createFromParcel reads them.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(pickUp);
        parcel.writeValue(moving);
        parcel.writeValue(delivery);
        parcel.writeValue(insurance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return The pickUp
     */
    public PickUp getPickUp() {
        return pickUp;
    }

    /**
     * @param pickUp The pickUp
     */
    public void setPickUp(PickUp pickUp) {
        this.pickUp = pickUp;
    }

    /**
     * @return The moving
     */
    public Moving getMoving() {
        return moving;
    }

    /**
     * @param moving The moving
     */
    public void setMoving(Moving moving) {
        this.moving = moving;
    }

    /**
     * @return The delivery
     */
    public Delivery getDelivery() {
        return delivery;
    }

    /**
     * @param delivery The delivery
     */
    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    /**
     * @return The insurance
     */
    public Insurance getInsurance() {
        return insurance;
    }

    /**
     * @param insurance The insurance
     */
    public void setInsurance(Insurance insurance) {
        this.insurance = insurance;
    }

    // Static field setters used by CREATOR on a fresh instance; a null mPayments throws
    // NullPointerException.
    public static void assignPickUp(Payments mPayments, PickUp pickUp) {
        mPayments.pickUp = pickUp;
    }

    public static void assignMoving(Payments mPayments, Moving moving) {
        mPayments.moving = moving;
    }

    public static void assignDelivery(Payments mPayments, Delivery delivery) {
        mPayments.delivery = delivery;
    }

    public static void assignInsurance(Payments mPayments, Insurance insurance) {
        mPayments.insurance = insurance;
    }


    public static final Parcelable.Creator<Payments> CREATOR = new Parcelable.Creator<Payments>() {

        @Override
        public Payments createFromParcel(Parcel parcel) {
            // Each readValue gets the nested type's class loader so it can locate that class when
            // unparceling; a cast fails with ClassCastException if the parcel has a different type
            // in that slot.
            Payments instance = new Payments();
            assignPickUp(instance, (PickUp) parcel.readValue(PickUp.class.getClassLoader()));
            assignMoving(instance, (Moving) parcel.readValue(Moving.class.getClassLoader()));
            assignDelivery(instance, (Delivery) parcel.readValue(Delivery.class.getClassLoader()));
            assignInsurance(instance, (Insurance) parcel.readValue(Insurance.class.getClassLoader()));
            return instance;
        }

        @Override
        public Payments[] newArray(int i) {
            // Array of i null entries; a negative i throws NegativeArraySizeException.
            return new Payments[i];
        }

    };


}

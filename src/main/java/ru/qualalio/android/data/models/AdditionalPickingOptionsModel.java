/*
 * Holds two independent picking add-on flags, lift-up and vehicle pickup, each false until its
 * setter is called; it has the same shape as the delivery options holder.
 */
package ru.qualalio.android.data.models;

import java.io.Serializable;

public class AdditionalPickingOptionsModel implements Serializable {

    private boolean isLiftUp;

    private boolean isVehiclePickup;

    public boolean isLiftUp() {
        return isLiftUp;
    }

    public boolean isVehiclePickup() {
        return isVehiclePickup;
    }

    public void setLiftUp(boolean liftUp) {
        isLiftUp = liftUp;
    }

    public void setVehiclePickup(boolean vehicleDelivery) {
        isVehiclePickup = vehicleDelivery;
    }
}

/*
 * Bundles the picking choice for a request: an enabled flag, a price, and two nested option
 * objects for additional picking and vehicle options. The single constructor sets all four values
 * together, and setters can later replace them one by one. Getters return the stored values as
 * they are.
 */
package ru.qualalio.android.data.models;

import java.io.Serializable;

/**
 * Модель, содержащая в себе выбранные при оформлении заявки опции
 */

public class PickingOptionsModel implements Serializable {

    private AdditionalPickingOptionsModel additionalPickingOptionsModel;
    private boolean isPickingEnabled;
    private double pickingPrice;
    private VehicleOptionsModel vehicleOptionsModel;

    /**
     * There is no no-argument constructor, so every instance starts with explicit values. Nothing
     * is checked for null, and the price is not tied to the flag, so a disabled picking can still
     * carry a price such as 150.0.
     */
    public PickingOptionsModel(boolean isPickingEnabled, double pickingPrice, AdditionalPickingOptionsModel additionalPickingOptionsModel, VehicleOptionsModel vehicleOptionsModel) {
        this.isPickingEnabled = isPickingEnabled;
        this.pickingPrice = pickingPrice;
        this.additionalPickingOptionsModel = additionalPickingOptionsModel;
        this.vehicleOptionsModel = vehicleOptionsModel;
    }

    public AdditionalPickingOptionsModel getAdditionalPickingOptionsModel() {
        return additionalPickingOptionsModel;
    }

    public double getPickingPrice() {
        return pickingPrice;
    }

    /**
     * Returns the same instance that was stored, so changing its flags through the returned
     * reference also changes this model.
     */
    public VehicleOptionsModel getVehicleOptionsModel() {
        return vehicleOptionsModel;
    }

    public boolean isPickingEnabled() {
        return isPickingEnabled;
    }

    public void setAdditionalPickingOptionsModel(AdditionalPickingOptionsModel additionalPickingOptionsModel) {
        this.additionalPickingOptionsModel = additionalPickingOptionsModel;
    }

    public void setPickingEnabled(boolean pickingEnabled) {
        isPickingEnabled = pickingEnabled;
    }

    public void setPickingPrice(double pickingPrice) {
        this.pickingPrice = pickingPrice;
    }

    public void setVehicleOptionsModel(VehicleOptionsModel vehicleOptionsModel) {
        this.vehicleOptionsModel = vehicleOptionsModel;
    }

}

/*
 * Groups a delivery-enabled flag with additional delivery options and vehicle options objects,
 * which are kept by reference as passed in. Only the enabled flag has a getter, and nothing can be
 * changed after construction.
 */
package ru.qualalio.android.data.models;

import java.io.Serializable;

public class DeliveryOptionsModel implements Serializable {

    private boolean isDeliveryEnabled;

    private AdditionalDeliveryOptionsModel additionalDeliveryOptionsModel;

    private VehicleOptionsModel vehicleOptionsModel;

    public DeliveryOptionsModel(boolean isDeliveryEnabled, double deliveryPrice, AdditionalDeliveryOptionsModel additionalDeliveryOptionsModel, VehicleOptionsModel vehicleOptionsModel) {
        this.isDeliveryEnabled = isDeliveryEnabled;
        this.additionalDeliveryOptionsModel = additionalDeliveryOptionsModel;
        this.vehicleOptionsModel = vehicleOptionsModel;
    }

    public boolean isDeliveryEnabled() {
        return isDeliveryEnabled;
    }
}

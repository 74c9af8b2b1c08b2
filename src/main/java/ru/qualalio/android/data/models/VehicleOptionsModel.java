/*
 * Stores four independent vehicle-related flags, such as floor placement and side loading, read
 * through is-prefixed getters and written through set-prefixed setters. No constructor is
 * declared, so a new instance starts with all four false.
 */
package ru.qualalio.android.data.models;

import java.io.Serializable;

public class VehicleOptionsModel implements Serializable {

    private boolean isFloorPlacement;
    private boolean isSideLoading;
    private boolean isVehicleOpen;
    /**
     * The name isWithoutAwing is mirrored by isWithoutAwing() and setWithoutAwing, so a rename has
     * to change all three.
     */
    private boolean isWithoutAwing;

    public boolean isFloorPlacement() {
        return isFloorPlacement;
    }

    public boolean isSideLoading() {
        return isSideLoading;
    }

    public boolean isVehicleOpen() {
        return isVehicleOpen;
    }

    public boolean isWithoutAwing() {
        return isWithoutAwing;
    }

    public void setFloorPlacement(boolean floorPlacement) {
        isFloorPlacement = floorPlacement;
    }

    public void setSideLoading(boolean sideLoading) {
        isSideLoading = sideLoading;
    }

    public void setVehicleOpen(boolean vehicleOpen) {
        isVehicleOpen = vehicleOpen;
    }

    public void setWithoutAwing(boolean withoutAwing) {
        isWithoutAwing = withoutAwing;
    }

}

package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import annotation.Exported;

import java.io.Serializable;

/**
 * Unknown JSON keys are ignored, so new server fields don't break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Warehouse implements Serializable{

    @JsonProperty("MaxWeight")
    public int cargoTotalMaxWeight;
    @JsonProperty("MaxVolume")
    public double cargoTotalMaxVolume;

    @JsonProperty("Code")
    public String Code;
    @JsonProperty("DepartmentsUID")
    public String DepartmentsUID;
    /**
     * A missing key leaves the primitive default, so IsActive is false and the numeric limits are
     * 0.
     */
    @JsonProperty("IsActive")
    public boolean IsActive;
    @JsonProperty("MaxCount")
    public int MaxCount;
    @JsonProperty("MaxDimension")
    public double MaxDimension;
    @JsonProperty("MaxWeightOnePlace")
    public int MaxWeightOnePlace;
    @JsonProperty("UID")
    public String UID;
    @JsonProperty("WarehouseName")
    public String WarehouseName;
    @JsonProperty("WarehouseTypeUID")
    public String WarehouseTypeUID;

    @Exported
    public double getCargoTotalMaxVolume() {
        return cargoTotalMaxVolume;
    }

    @Exported
    public int getCargoTotalMaxWeight() {
        return cargoTotalMaxWeight;
    }

    @Exported
    public String getCode() {
        return Code;
    }

    @Exported
    public String getDepartmentsUID() {
        return DepartmentsUID;
    }

    @Exported
    public int getMaxCount() {
        return MaxCount;
    }

    @Exported
    public double getMaxDimension() {
        return MaxDimension;
    }

    @Exported
    public int getMaxWeightOnePlace() {
        return MaxWeightOnePlace;
    }

    @Exported
    public String getUID() {
        return UID;
    }

    @Exported
    public String getWarehouseName() {
        return WarehouseName;
    }

    @Exported
    public String getWarehouseTypeUID() {
        return WarehouseTypeUID;
    }

    @Exported
    public boolean isActive() {
        return IsActive;
    }

}

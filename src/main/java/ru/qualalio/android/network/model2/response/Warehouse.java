/*
 * Holds a warehouse record read from JSON by Jackson: identifiers, name, type, active flag and
 * cargo limits for weight, volume, dimension and count. Public fields are bound to capitalized
 * JSON keys through @JsonProperty, unknown keys are ignored, and the class is Serializable.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Warehouse implements Serializable{

    /**
     * The first two fields have Java names that differ from their JSON keys, MaxWeight and
     * MaxVolume; the annotation, not the field name, decides the key.
     */
    @JsonProperty("MaxWeight")
    public int cargoTotalMaxWeight;
    @JsonProperty("MaxVolume")
    public double cargoTotalMaxVolume;

    @JsonProperty("Code")
    public String Code;
    @JsonProperty("DepartmentsUID")
    public String DepartmentsUID;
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

    @JsonIgnore
    public double getCargoTotalMaxVolume() {
        return cargoTotalMaxVolume;
    }

    @JsonIgnore
    public int getCargoTotalMaxWeight() {
        return cargoTotalMaxWeight;
    }

    @JsonIgnore
    public String getCode() {
        return Code;
    }

    @JsonIgnore
    public String getDepartmentsUID() {
        return DepartmentsUID;
    }

    @JsonIgnore
    public int getMaxCount() {
        return MaxCount;
    }

    @JsonIgnore
    public double getMaxDimension() {
        return MaxDimension;
    }

    @JsonIgnore
    public int getMaxWeightOnePlace() {
        return MaxWeightOnePlace;
    }

    @JsonIgnore
    public String getUID() {
        return UID;
    }

    @JsonIgnore
    public String getWarehouseName() {
        return WarehouseName;
    }

    @JsonIgnore
    public String getWarehouseTypeUID() {
        return WarehouseTypeUID;
    }

    @JsonIgnore
    public boolean isActive() {
        return IsActive;
    }

}

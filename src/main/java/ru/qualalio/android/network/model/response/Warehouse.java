/*
 * Holds one warehouse record from a network response: identity and division data, freight flags,
 * location, contacts, size limits and weekly working hours. Every field except the working-time
 * list is final and set once by the constructor. The list is left null there and filled later
 * through the Lombok setter, so set it before reading it. Gson reads the coordinates through
 * CoordinateAdapter.
 */
package ru.qualalio.android.network.model.response;

import com.yandex.mapkit.geometry.Point;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

import com.google.gson.annotations.JsonAdapter;

import ru.qualalio.android.network.adapter.CoordinateAdapter;

/**
 * Lombok builds toString, equals and hashCode over all fields, including the mutable working-time
 * list, so an instance's hash changes when setDivisionTimeOfWork replaces that list.
 */
@ToString
@EqualsAndHashCode
public class Warehouse {
    /**
     * Warehouse ID
     */
    private final String id;

    /**
     * Division ID
     */
    private final String divisionId;

    /**
     * Warehouse name
     */
    private final String name;

    /**
     * Division name
     */
    private final String divisionName;

    /**
     * Address
     */
    private final String address;

    /**
     * Division address
     */
    private final String addressDivision;

    /**
     * Boxed Boolean, so it can hold null; unboxing a null into a boolean throws
     * NullPointerException, which applies to each Boolean, Integer and Double field here.
     */
    private final Boolean isAcceptanceOnly;

    /**
     * Warehouse gives out freights
     */
    private final Boolean isWarehouseGivesFreights;

    /**
     * Warehouse accepts freights
     */
    private final Boolean isWarehouseAcceptsFreights;

    /**
     * The priority of the division
     */
    private final Integer divisionPriority;

    /**
     * A surcharge on the freight is charged
     */
    private final Boolean isFreightSurcharge;

    /**
     * Coordinates
     */
    @JsonAdapter(CoordinateAdapter.class) private final Point coordinates;

    /**
     * Warehouse e-mail
     */
    private final String email;

    /**
     * Warehouse phone
     */
    private final String telephone;

    /**
     * There are restrictions on the warehouse in terms of parameters (weight, volume, etc.)
     */
    private final Boolean isRestrictions;

    /**
     * Max weight
     */
    private final Double maxWeight;

    /**
     * Max volume
     */
    private final Double maxVolume;

    /**
     * Max weight per place
     */
    private final Double maxWeightPerPlace;

    /**
     * Max dimension
     */
    private final Double maxDimension;

    /**
     * Working time on days of the week
     */
    @Setter private List<DivisionWorkTime> divisionTimeOfWork;

    /**
     * Parameters map one-to-one, in order, onto the final fields; nothing is checked, so null
     * values are stored as given. The working-time list is not a parameter and stays null until
     * the setter is called.
     */
    public Warehouse(String id,
                     String divisionId,
                     String name,
                     String divisionName,
                     String address,
                     String addressDivision,
                     Boolean isAcceptanceOnly,
                     Boolean isWarehouseGivesFreights,
                     Boolean isWarehouseAcceptsFreights,
                     Integer divisionPriority,
                     Boolean isFreightSurcharge,
                     Point coordinates,
                     String email,
                     String telephone,
                     Boolean isRestrictions,
                     Double maxWeight,
                     Double maxVolume,
                     Double maxWeightPerPlace,
                     Double maxDimension) {
        this.id = id;
        this.divisionId = divisionId;
        this.name = name;
        this.divisionName = divisionName;
        this.address = address;
        this.addressDivision = addressDivision;
        this.isAcceptanceOnly = isAcceptanceOnly;
        this.isWarehouseGivesFreights = isWarehouseGivesFreights;
        this.isWarehouseAcceptsFreights = isWarehouseAcceptsFreights;
        this.divisionPriority = divisionPriority;
        this.isFreightSurcharge = isFreightSurcharge;
        // The Point is stored by reference, so getCoordinates returns this same object.
        this.coordinates = coordinates;
        this.email = email;
        this.telephone = telephone;
        this.isRestrictions = isRestrictions;
        this.maxWeight = maxWeight;
        this.maxVolume = maxVolume;
        this.maxWeightPerPlace = maxWeightPerPlace;
        this.maxDimension = maxDimension;
    }

    public String getId() {
        return id;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public String getName() {
        return name;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDivision() {
        return addressDivision;
    }

    /**
     * Named getIsAcceptanceOnly rather than isAcceptanceOnly, and returns the boxed value, which
     * may be null.
     */
    public Boolean getIsAcceptanceOnly() {
        return isAcceptanceOnly;
    }

    public Boolean getIsWarehouseGivesFreights() {
        return isWarehouseGivesFreights;
    }

    public Boolean getIsWarehouseAcceptsFreights() {
        return isWarehouseAcceptsFreights;
    }

    public Integer getDivisionPriority() {
        return divisionPriority;
    }

    public Boolean getIsFreightSurcharge() {
        return isFreightSurcharge;
    }

    public Point getCoordinates() {
        return coordinates;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public Boolean getIsRestrictions() {
        return isRestrictions;
    }

    /**
     * The four limit getters return the stored Doubles unchanged, with no unit conversion and no
     * default when the value is null.
     */
    public Double getMaxWeight() {
        return maxWeight;
    }

    public Double getMaxVolume() {
        return maxVolume;
    }

    public Double getMaxWeightPerPlace() {
        return maxWeightPerPlace;
    }

    public Double getMaxDimension() {
        return maxDimension;
    }

    /**
     * Returns the list reference last passed to the setter, or null if the setter was never
     * called; changes made through the returned list alter this object's equality and hash.
     */
    public List<DivisionWorkTime> getDivisionTimeOfWork() {
        return divisionTimeOfWork;
    }
}

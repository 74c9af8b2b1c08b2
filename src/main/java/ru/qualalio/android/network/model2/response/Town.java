/*
 * Holds a town's data as received in JSON: identifiers, activity and preferential flags, branch,
 * time zone, delivery weekday and rate lists, and distance to the administrative center. Keys bind
 * to the fields under their exact names or their @JsonProperty name, while every getter is marked
 * @JsonIgnore. Unknown keys are skipped, and null fields are left out on output.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Town implements Serializable {
    public String UID;
    public boolean IsActive;
    @JsonProperty("Town")
    private String townName;
    public String RegionUID;
    /**
     * This field shares its name with the type Branch. Inside methods the bare name Branch means
     * this field, as in getBranch.
     */
    public Branch Branch;
    public String TimeZone;
    /**
     * The JSON key "IsPreferential" is bound to this private field.
     */
    @JsonProperty("IsPreferential")
    private boolean IsPreferential ;
    /**
     * These lists have no initializer. They stay null when absent from the JSON, and NON_NULL then
     * leaves them out on output.
     */
    public List<Integer> deliveryWeekdaysPreferential;
    public List<IntakeDeliveryRate> intakeDeliveryRate;
    /**
     * Being a primitive, this reads 0 when the key is missing. It is always written, because
     * NON_NULL does not drop primitives.
     */
    public int distanceToAdministrativeCenter;

    @JsonIgnore
    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    @JsonIgnore
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    @JsonIgnore
    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    @JsonIgnore
    public String getRegionUID() {
        return RegionUID;
    }

    public void setRegionUID(String regionUID) {
        RegionUID = regionUID;
    }

    @JsonIgnore
    public Branch getBranch() {
        return Branch;
    }

    public void setBranch(Branch branch) {
        Branch = branch;
    }

    @JsonIgnore
    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    @JsonIgnore
    public boolean isPreferential() {
        return IsPreferential;
    }

    public void setPreferential(boolean preferential) {
        IsPreferential = preferential;
    }

    @JsonIgnore
    public List<Integer> getDeliveryWeekdaysPreferential() {
        return deliveryWeekdaysPreferential;
    }

    public void setDeliveryWeekdaysPreferential(List<Integer> deliveryWeekdaysPreferential) {
        this.deliveryWeekdaysPreferential = deliveryWeekdaysPreferential;
    }

    @JsonIgnore
    public List<IntakeDeliveryRate> getIntakeDeliveryRate() {
        return intakeDeliveryRate;
    }

    public void setIntakeDeliveryRate(List<IntakeDeliveryRate> intakeDeliveryRate) {
        this.intakeDeliveryRate = intakeDeliveryRate;
    }

    @JsonIgnore
    public int getDistanceToAdministrativeCenter() {
        return distanceToAdministrativeCenter;
    }

    public void setDistanceToAdministrativeCenter(int distanceToAdministrativeCenter) {
        this.distanceToAdministrativeCenter = distanceToAdministrativeCenter;
    }
}

/*
 * Represents a service that can be attached to an order, read from JSON by Jackson and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * ten fields in one fixed order, so a new field must go in at the same position in both. Static
 * factories build ready-made instances, each with the parameters that service needs. Unknown JSON
 * keys are skipped and do not fail deserialization.
 */
package ru.qualalio.android.network.model2.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.enumType.NotifyChannelType;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Service implements Parcelable, Serializable {
    @JsonProperty("guid")
    public String guid;
    @JsonProperty("name")
    public String name;
    @JsonProperty("key")
    public String key;
    @JsonProperty("isFree")
    public boolean isFree;

    /**
     * Writes guid, name, key, the parameter list, the three string lists and then the three flags,
     * each flag as one byte of 1 or 0. Service(Parcel) reads them back in exactly this order, so
     * reordering a write corrupts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        dest.writeString(name);
        dest.writeString(key);
        dest.writeTypedList(parameters);
        dest.writeStringList(services);
        dest.writeStringList(incompatibilityServices);
        dest.writeStringList(departments);
        dest.writeByte(isShowOnFront ? (byte) 1 : 0);
        dest.writeByte(isChecked ? (byte) 1 : 0);
        dest.writeByte(isFree ? (byte) 1 : 0);
    }


    /**
     * Android uses this to rebuild a Service through the Parcel constructor and to allocate typed
     * arrays for parcelled collections.
     */
    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
    /**
     * Starts as an empty mutable list, so parameters can be appended to a new Service. The setter
     * and several factories replace it with an immutable singleton list.
     */
    @JsonProperty("params")
    public List<Parameters> parameters = new ArrayList<>();
    @JsonProperty("services")
    public List<String> services = new ArrayList<>();
    @JsonProperty("isShowOnFront")
    private boolean isShowOnFront;
    @JsonProperty("isChecked")
    public boolean isChecked;
    @JsonProperty("incompatibilityServices")
    public List<String> incompatibilityServices = new ArrayList<>();
    @JsonProperty("departments")
    public List<String> departments = new ArrayList<>();

    public Service() {
    }

    public Service(String guid, String name, boolean isChecked) {
        this.guid = guid;
        this.name = name;
        this.isChecked = isChecked;
    }

    /**
     * Mirrors writeToParcel step for step. The lists and flags must be read in the order they were
     * written.
     */
    public Service(Parcel p) {
        this.guid = p.readString();
        this.name = p.readString();
        this.key = p.readString();
        // Fills the field's initial ArrayList in place. That list already exists because field
        // initializers run before this constructor body.
        p.readTypedList(parameters, Parameters.CREATOR);
        services = p.createStringArrayList();
        incompatibilityServices = p.createStringArrayList();
        departments = p.createStringArrayList();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for each flag.
        isShowOnFront = p.readByte() != 0;
        isChecked = p.readByte() != 0;
        isFree = p.readByte() != 0 ;
    }

    /**
     * Builds a lift-availability service with one BIT parameter. true becomes 1 and false becomes
     * 0.
     */
    public static Service generateCargoLiftAvalabiltyService(boolean isCargoLiftAvalavbilty) {
        Service service = new Service();
        service.setName(ServiceType.CARGO_LIFT_AVAILABILITY.getTitle());
        service.setGuid(ServiceType.CARGO_LIFT_AVAILABILITY.getGuid());
        service.setKey("riseElevator");
        Parameters parameters = new Parameters();
        parameters.setName("Наличие лифта");
        parameters.setKey("riseElevatorIsExist");
        parameters.setType(ParamValueType.BIT);
        parameters.setValues(isCargoLiftAvalavbilty ? 1 : 0);
        // Collections.singletonList is immutable, so a later add to this service's parameters
        // throws UnsupportedOperationException. Swap the whole list through setParameters.
        service.setParameters(Collections.singletonList(parameters));
        return service;
    }

    /**
     * Builds a cargo-lift service whose single INT parameter stores the floor argument as given,
     * with no range check. For example, 5 yields a parameter value of 5.
     */
    public static Service generateCargoLiftService(int factFloor) {
        Service service = new Service();
        service.setName(ServiceType.CARGO_LIFT.getTitle());
        service.setGuid(ServiceType.CARGO_LIFT.getGuid());
        service.setKey("riseSecondFloor");
        Parameters parameters = new Parameters();
        parameters.setName("На какой этаж поднимать");
        parameters.setKey("riseSecondFloorFloor");
        parameters.setType(ParamValueType.INT);
        parameters.setValues(factFloor);

        service.setParameters(Collections.singletonList(parameters));
        return service;
    }

    /**
     * Has the same shape as generateCargoLiftService, but its INT parameter holds the distance
     * argument unchanged.
     */
    public static Service generateCargoTransferSercie(int transferDistanation) {
        Service service = new Service();
        service.setName(ServiceType.CARGO_TRANSFER.getTitle());
        service.setGuid(ServiceType.CARGO_TRANSFER.getGuid());
        service.setKey("handTransferCargo");
        Parameters parameters = new Parameters();
        parameters.setName("На сколько метров требуется перенести груз");
        parameters.setKey("handTransferCargoMeter");
        parameters.setType(ParamValueType.INT);
        parameters.setValues(transferDistanation);
        service.setParameters(Collections.singletonList(parameters));
        return service;
    }

    /**
     * Sets only name, guid and key, so the parameter list stays the empty mutable ArrayList.
     */
    public static Service generatePRRService() {
        Service service = new Service();
        service.setName(ServiceType.PRR.getTitle());
        service.setGuid(ServiceType.PRR.getGuid());
        service.setKey("prr");
        return service;
    }

    /**
     * Builds a delivery service for the destination address. Unlike the other factories it assigns
     * fields directly and leaves name null.
     */
    public static Service generateDeliveryService(Address addressTo) {
        Service service = new Service();
        service.guid = ServiceType.CARGO_DELIVERY.getGuid();
        service.key = "deliveryCargo";

        Parameters params = new Parameters();
        // The first parameter carries a CargoDelivery object rather than a number. That object
        // holds the address and a notification channel list containing only PHONE.
        params.setType(ParamValueType.CargoDelivery);
        params.setKey("deliveryCargo");

        CargoDelivery delivery = new CargoDelivery();
        delivery.setAddress(addressTo);
        delivery.setNotifyChannels(Collections.singletonList(NotifyChannelType.PHONE));

        params.setValues(delivery);
        // Appending works here because parameters is still the default mutable ArrayList.
        service.parameters.add(params);

        // A second BIT parameter set to 1 follows the delivery parameter, so the list ends with
        // exactly two entries in this order.
        Parameters params2 = new Parameters();
        params2.setType(ParamValueType.BIT);
        params2.setKey("isUnfulfilledService");
        params2.setValues(1);
        service.parameters.add(params2);

        return service;
    }

    public static Parcelable.Creator<Service> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getDepartments() {
        return departments;
    }

    public void setDepartments(List<String> departments) {
        this.departments = departments;
    }

    @JsonIgnore
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public List<String> getIncompatibilityServices() {
        return incompatibilityServices;
    }

    public void setIncompatibilityServices(List<String> incompatibilityServices) {
        this.incompatibilityServices = incompatibilityServices;
    }

    @JsonIgnore
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @JsonIgnore
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this Service and
     * whatever is parcelled or serialized from it next.
     */
    public List<Parameters> getParameters() {
        return parameters;
    }

    public void setParameters(List<Parameters> parameters) {
        this.parameters = parameters;
    }

    @JsonIgnore
    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    @JsonIgnore
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @JsonIgnore
    public boolean isShowOnFront() {
        return isShowOnFront;
    }

    public void setShowOnFront(boolean showOnFront) {
        isShowOnFront = showOnFront;
    }

}

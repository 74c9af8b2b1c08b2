/*
 * Jackson model linking one Address to its AddressType. It has its own isActive flag, which is
 * separate from the IsActive flag inside AddressType.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Addresses implements Serializable {
    @JsonProperty("address")
    public Address address;
    @JsonProperty("addressType")
    public AddressType addressType;
    /**
     * A primitive, so it defaults to false when the key is absent. Its setter is named setActive,
     * not setIsActive.
     */
    @JsonProperty("isActive")
    public boolean isActive;

    public Address getAddress() {
        return address;
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }
}

/*
 * Jackson model of an address type: a type name, an active flag and an ID, read from capitalized
 * public fields that are also exposed through plain getters. Unknown JSON keys are skipped.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressType implements Serializable {
    public String AddressType;
    /**
     * A primitive, so it reads as false when the key is missing.
     */
    public boolean IsActive;
    public String UID;

    public String getAddressType() {
        return AddressType;
    }

    public String getUID() {
        return UID;
    }

    public boolean isActive() {
        return IsActive;
    }
}

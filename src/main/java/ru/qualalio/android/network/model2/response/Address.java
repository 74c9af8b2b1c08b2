/*
 * Jackson model of a postal address with a town, optional building, office and zip details, and
 * map coordinates. Null fields are left out when it is written, so a partly filled instance yields
 * only the keys it has. Getters are hidden from Jackson and setters stay public, so JSON binding
 * goes through the fields and their capitalized keys.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryDeliveryCoordinates;
import ru.qualalio.android.network.model2.GeoPosition;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {

    @JsonProperty("Building")
    @Getter(onMethod = @__({@JsonIgnore()}))
    @Setter
    private String Building;
    @JsonProperty("Coordinates")
    @Getter(onMethod = @__({@JsonIgnore()}))
    @Setter
    private GeoPosition Coordinates;
    @JsonProperty("House")
    @Getter(onMethod = @__({@JsonIgnore()}))
    @Setter
    private String House;
    @JsonProperty("Office")
    @Getter(onMethod = @__({@JsonIgnore()}))
    @Setter
    private String Office;
    @JsonProperty("RawAddress")
    @Getter(onMethod = @__({@JsonIgnore()}))
    @Setter
    private String RawAddress;
    @JsonProperty("Street")
    @Getter(onMethod = @__({@JsonIgnore()}))
    @Setter
    private String Street;
    @JsonProperty("Town")
    @Getter(onMethod = @__({@JsonIgnore()}))
    @Setter
    private Town Town;
    @JsonProperty("UID")
    @Getter(onMethod = @__({@JsonIgnore()}))
    @Setter
    private String UID;
    @JsonProperty("ZipCode")
    @Getter(onMethod = @__({@JsonIgnore()}))
    @Setter
    private String ZipCode;

    /**
     * Fills only Coordinates, so when this object is written, NON_NULL reduces it to the
     * Coordinates key. The argument must be non-null, since toGeoPosition is called on it
     * directly.
     */
    public static Address fromDeliveryDeliveryCoordinate(OrderDeliveryDeliveryCoordinates coordinates) {
        Address address = new Address();
        address.setCoordinates(coordinates.toGeoPosition());
        return address;
    }

}

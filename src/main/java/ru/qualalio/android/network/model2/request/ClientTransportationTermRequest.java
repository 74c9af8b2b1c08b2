/*
 * Pairs a cargo with a list of services to request transportation terms, and also sends the
 * cargo's index as a separate JSON field.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.Service;

@Data
@FieldDefaults(level = AccessLevel.PUBLIC)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClientTransportationTermRequest {

    @JsonProperty("cargo")
    Cargo cargo;
    @JsonProperty("services")
    List<Service> services;
    @JsonProperty("cargoIndex")
    String cargoIndex;

    public ClientTransportationTermRequest(Cargo cargo, List<Service> services) {
        this.cargo = cargo;
        this.services = services;
        // The index is copied from the cargo, so cargo must not be null here or this line throws
        // NullPointerException.
        this.cargoIndex=cargo.getIndex();
    }

    public ClientTransportationTermRequest(Cargo cargo, List<Service> services, String cargoIndex) {
        this.cargo = cargo;
        this.services = services;
        this.cargoIndex = cargoIndex;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public ClientTransportationTermRequest() {

    }


}

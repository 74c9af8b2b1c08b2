/*
 * Groups a department operation, a kind of transport and a transportation type read by Jackson
 * from JSON. It is Serializable rather than Parcelable, so it moves through Java serialization.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OperationsTransportation implements Serializable {

    @JsonProperty("departmentOperation")
    public DepartmentOperations departmentOperation;

    @JsonProperty("transport")
    public KindOfTransportation transport;

    @JsonProperty("transportationType")
    public TransportationType transportationType;

    public TransportationType getTransportationType() {
        return transportationType;
    }

    public void setTransportationType(TransportationType transportationType) {
        this.transportationType = transportationType;
    }

    @JsonIgnore
    public DepartmentOperations getDepartmentOperation() {
        return departmentOperation;
    }

    public void setDepartmentOperation(DepartmentOperations departmentOperation) {
        this.departmentOperation = departmentOperation;
    }

    @JsonIgnore
    public KindOfTransportation getTransport() {
        return transport;
    }

    public void setTransport(KindOfTransportation transport) {
        this.transport = transport;
    }
}

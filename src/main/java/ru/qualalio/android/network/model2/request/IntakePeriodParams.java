/*
 * Request body with an address, a date string and a list of services. Unknown keys in incoming
 * JSON are ignored, and @Data supplies accessors and a no-args constructor.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Service;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IntakePeriodParams {

    @JsonProperty("address")
    public Address address;

    @JsonProperty("date")
    public String date;

    @JsonProperty("services")
    public List<Service> services;

}

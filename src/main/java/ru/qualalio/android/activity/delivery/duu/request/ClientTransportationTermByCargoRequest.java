/*
 * Request holding a single cargo index that Jackson writes under the JSON key cargoIndex; Lombok
 * supplies the all-arguments constructor and accessors.
 */
package ru.qualalio.android.activity.delivery.duu.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class ClientTransportationTermByCargoRequest {

    @JsonProperty("cargoIndex")
    public String cargoIndex;
}

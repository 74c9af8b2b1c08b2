/*
 * Wraps a single cargo identifier as a JSON object with the key "guid", and ignores unknown keys
 * when reading.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

@Data
@FieldDefaults(level = AccessLevel.PUBLIC)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CargoGUID {

    @JsonProperty(value = "guid")
    String guid;

    public CargoGUID(String guid) {
        this.guid = guid;
    }
}

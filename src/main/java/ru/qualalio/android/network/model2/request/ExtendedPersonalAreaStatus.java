/*
 * Status entry with a UID, a name and an active flag. Because active is a primitive, a missing
 * JSON value leaves it false.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtendedPersonalAreaStatus {
    @JsonProperty("UID")
    public String UID;
    @JsonProperty("name")
    public String name;
    @JsonProperty("active")
    public boolean active;
}

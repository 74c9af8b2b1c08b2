/*
 * Describes one currency as Jackson reads it from the capitalized JSON keys, keeping the code as a
 * string. Lombok's @Data adds accessors, equals, hashCode and toString over the public fields.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class CurrencyInfo {

    /** UID валюты */
    @JsonProperty("UID")
    public String UID;

    /** Код валюты */
    @JsonProperty("Code")
    public String Code;

    /** Краткое наименование валюты */
    @JsonProperty("Name")
    public String Name;

    /** Полное наименование валюты */
    @JsonProperty("FullName")
    public String FullName;

    /** признак активности */
    @JsonProperty("IsActive")
    public boolean IsActive;

}

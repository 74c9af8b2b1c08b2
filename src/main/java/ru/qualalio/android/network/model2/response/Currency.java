package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Валюта
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Currency {

    /** UID */
    @JsonProperty("UID")
    private String uid;

    /** Код */
    @JsonProperty("Code")
    private Integer code;

    /** Название */
    @JsonProperty("Name")
    private String name;

    /** Полное название */
    @JsonProperty("FullName")
    private String fullName;

    /** Признак активности */
    @JsonProperty("IsActive")
    private boolean isActive;

}

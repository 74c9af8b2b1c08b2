/*
 * Enumerates two sexes, bound to "Male" and "Female" in JSON, each with a display label.
 * valueOf(int) maps 0 to Male and 1 to Female.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum Sex {
    @JsonProperty("Male")
    Male("Мужской"),
    @JsonProperty("Female")
    Female("Женский");

    public String sexType;

    Sex(String type){
        sexType = type;
    }

    public static Sex valueOf(int ordinal) {
        try {
            return values()[ordinal];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new RuntimeException("invalid sex type");
        }
    }
}

package ru.qualalio.android.network.model.response;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

/**
 * Lombok generates getters, equals, hashCode and toString and a constructor taking every final
 * field.
 */
@Data
public class CargoStatusListResponse {

    private final Integer id;
    /**
     * Filled from the "name" key of the response, not "status", through the SerializedName annotation.
     */
    @SerializedName("name") private final String status;
}

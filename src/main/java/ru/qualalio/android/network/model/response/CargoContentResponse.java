/*
 * One cargo content item, read from the JSON keys "Code" and "Name" into two final fields.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class CargoContentResponse {

    @SerializedName("Code")
    private final String code;

    @SerializedName("Name")
    private final String name;

}

package ru.qualalio.android.network.model.response;

import lombok.Data;

import qc.FieldName;

/**
 * Both fields are final, so the only way to set them is the Lombok constructor.
 */
@Data
public class CargoContentResponse {

    @FieldName("Code")
    private final String code;

    @FieldName("Name")
    private final String name;

}

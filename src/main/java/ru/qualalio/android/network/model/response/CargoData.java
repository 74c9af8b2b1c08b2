/*
 * Holds one cargo's codes, counts, weight, volume and barcodes in final fields; Lombok's @Data
 * generates a constructor taking them in declaration order, plus getters, equals and toString.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

import java.util.List;

@Data
public class CargoData {
    private final String code;
    private final String preliminaryCode;
    private final String parentCargoCode;
    private final Integer amount;
    private final Integer amountProcessed;
    private final Double weight;
    private final Double volume;
    private final String description;
    private final String orderNumber;
    private final String cargoBarCode;
    private final List<String> positionBarCodes;
}

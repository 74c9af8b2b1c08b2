/*
 * Holds a cargo's statuses, event date-times as raw strings and storage details; Lombok's @Data
 * builds a constructor over all twelve final fields in declaration order, plus getters and
 * equality, without setters.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

@Data
public class CargoInfo {
    private final String cargoStatus;
    private final String callStatus;
    private final String takeOnStockDateTime;
    private final String sendingDateTime;
    private final String arrivalDateTime;
    private final String giveOutDateTime;
    private final String arrivalPlanDateTime;
    private final String position;
    private final String callStatusDateTime;
    private final String storage;
    private final String takeOnStockPackageState;
    private final String typeOfTransportation;
}

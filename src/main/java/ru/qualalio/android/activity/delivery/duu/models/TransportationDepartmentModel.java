/*
 * Pairs a source department, a target department and the transportation rate between them. It
 * derives a price, a same-branch check and the shortest delivery time from that data.
 */
package ru.qualalio.android.activity.delivery.duu.models;

import java.io.Serializable;
import java.util.Collections;

import lombok.Data;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;

/**
 * Класс, задающий отделение-отправитель, отделение-получатель и транспортировку,
 * которая необходима для транспортировки из отделения-отправителя в отделение-получателя.
 */
@Data
public class TransportationDepartmentModel implements Serializable {
    private Department sourceDepartment;
    private Department targetDepartment;
    private CalculateTransportationRate transportationRate;

    public TransportationDepartmentModel(Department sourceDepartment,
                                         Department targetDepartment,
                                         CalculateTransportationRate transportationRate) {
        this.sourceDepartment = sourceDepartment;
        this.targetDepartment = targetDepartment;
        this.transportationRate = transportationRate;
    }

    /**
     * Returns the rate's oversized rubles price. Any failure, for example a null rate or amount,
     * is logged and gives 0.
     */
    public float calculatePrice() {
        float price = 0f;
        try {
            price += getTransportationRate().getDueAmountsRublesOversized().getPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Проверка на то, является ли транспортировка внутренней, иначе - внешней.
     */
    public boolean isInnerBranchTransportation() {
        // Compares branch UIDs of the two departments; either department or branch being null
        // throws.
        return sourceDepartment.getBranch().getUID().equals(targetDepartment.getBranch().getUID());
    }

    public int minDeliveryCountDays() {
        // Collections.min throws NoSuchElementException when the rate's day-count list is empty.
        return Collections.min(getTransportationRate().getCountDays());
    }

}

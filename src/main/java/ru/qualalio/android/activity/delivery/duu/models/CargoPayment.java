/*
 * Serializable record of one cargo's UID, index and the services still to be paid.
 */
package ru.qualalio.android.activity.delivery.duu.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CargoPayment implements Serializable {

    public String cargoUID;

    public String cargoIndex;

    public List<CargoPaymentService> services;

}

/*
 * Wraps a single cargo payment object as the body of a response.
 */
package ru.qualalio.android.activity.delivery.duu.models;

import lombok.Data;

@Data
public class CargoPaymentResponce {

    public CargoPayment cargoServicesToPay;
}

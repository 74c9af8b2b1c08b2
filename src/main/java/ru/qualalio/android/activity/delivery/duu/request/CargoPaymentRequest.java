/*
 * Request holding a single cargo index, with Lombok-generated accessors and equality.
 */
package ru.qualalio.android.activity.delivery.duu.request;

import lombok.Data;

@Data
public class CargoPaymentRequest {

    public String cargoIndex;
}

package ru.qualalio.android.network.model.request.orederdelivery;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import qc.b_2;

@Data
@NoArgsConstructor
@ToString
public class OrderDeliveryReqArg implements Serializable {

    @b_2("cargoCode")
    private String cargoCode;
    @b_2("deliveryAddress")
    private String deliveryAddress;
    @b_2("deliveryCoordinates")
    private OrderDeliveryDeliveryCoordinates deliveryCoordinates;
    @b_2("payer")
    private OrderDeliveryPayer payer;
    @b_2("creator")
    private OrderDeliveryCreator creator;
    @b_2("services")
    private OrderDeliveryServices services;


    /**
     * Only cargoCode is set; every other field stays null until a setter fills it.
     */
    public OrderDeliveryReqArg(String cargoCode) {
        this.cargoCode = cargoCode;
    }

    /**
     * Leaves services null; a caller that needs the services block has to set it through the
     * generated setter.
     */
    public OrderDeliveryReqArg(String cargoCode, String deliveryAddress,
            OrderDeliveryDeliveryCoordinates deliveryCoordinates, OrderDeliveryPayer payer,
            OrderDeliveryCreator creator) {
        this.cargoCode = cargoCode;
        this.deliveryAddress = deliveryAddress;
        this.deliveryCoordinates = deliveryCoordinates;
        this.payer = payer;
        this.creator = creator;
    }
}

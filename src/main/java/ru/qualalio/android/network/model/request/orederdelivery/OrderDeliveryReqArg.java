/*
 * Request body for an order delivery call: cargo code, delivery address, coordinates, payer,
 * creator and extra services, with each JSON key matching its field name through Gson. Lombok adds
 * getters, setters, equals, hashCode and toString. A caller either starts empty and sets fields
 * one by one, or uses a constructor and then sets whatever that constructor leaves null.
 */
package ru.qualalio.android.network.model.request.orederdelivery;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import com.google.gson.annotations.SerializedName;

@Data
@NoArgsConstructor
@ToString
public class OrderDeliveryReqArg implements Serializable {

    @SerializedName("cargoCode")
    private String cargoCode;
    @SerializedName("deliveryAddress")
    private String deliveryAddress;
    @SerializedName("deliveryCoordinates")
    private OrderDeliveryDeliveryCoordinates deliveryCoordinates;
    @SerializedName("payer")
    private OrderDeliveryPayer payer;
    @SerializedName("creator")
    private OrderDeliveryCreator creator;
    @SerializedName("services")
    private OrderDeliveryServices services;


    /**
     * Fills only cargoCode; every other field stays null, and Gson with default settings leaves
     * null fields out of the JSON.
     */
    public OrderDeliveryReqArg(String cargoCode) {
        this.cargoCode = cargoCode;
    }

    /**
     * Sets every field except services, which stays null until setServices is called.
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

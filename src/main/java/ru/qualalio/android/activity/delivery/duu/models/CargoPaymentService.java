/*
 * One payable service of a cargo: an identifier that Jackson maps from the JSON key UID, a name
 * and a Money amount.
 */
package ru.qualalio.android.activity.delivery.duu.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;
import ru.qualalio.android.network.model2.response.Money;

@Data
public class CargoPaymentService implements Serializable{

    @JsonProperty("UID")
    public String UID;

    public String name;

    public Money amount;

}

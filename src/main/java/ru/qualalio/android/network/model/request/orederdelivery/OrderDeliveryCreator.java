/*
 * Serializable Gson model of the order creator, using the same eight wire keys as
 * OrderDeliveryCounterpart: type, inn, person, title, opf, opfName, phone and identityCard.
 * Instances come from the no-args constructor plus setters or chained with methods, or from the
 * all-args constructor taking values in field declaration order. Each with method overwrites one
 * field, null included, and returns this.
 */
package ru.qualalio.android.network.model.request.orederdelivery;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class OrderDeliveryCreator implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("inn")
    private String inn;
    @SerializedName("person")
    private String person;
    @SerializedName("title")
    private String title;
    @SerializedName("opf")
    private String opf;
    @SerializedName("opfName")
    private String opfName;
    @SerializedName("phone")
    private String phone;
    /**
     * Written as a nested JSON object; under Gson's default configuration a null card is left out
     * of the output.
     */
    @SerializedName("identityCard")
    private OrderDeliveryIdentityCard identityCard;

    /**
     * Chaining example: new OrderDeliveryCreator().withType(t).withIdentityCard(card) yields one
     * instance with both fields set.
     */
    public OrderDeliveryCreator withIdentityCard(OrderDeliveryIdentityCard identityCard) {
        this.identityCard = identityCard;
        return this;
    }

    public OrderDeliveryCreator withInn(String inn) {
        this.inn = inn;
        return this;
    }

    public OrderDeliveryCreator withOpf(String opf) {
        this.opf = opf;
        return this;
    }

    public OrderDeliveryCreator withOpfName(String opfName) {
        this.opfName = opfName;
        return this;
    }

    public OrderDeliveryCreator withPerson(String person) {
        this.person = person;
        return this;
    }

    public OrderDeliveryCreator withPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public OrderDeliveryCreator withTitle(String title) {
        this.title = title;
        return this;
    }

    public OrderDeliveryCreator withType(String type) {
        this.type = type;
        return this;
    }
}

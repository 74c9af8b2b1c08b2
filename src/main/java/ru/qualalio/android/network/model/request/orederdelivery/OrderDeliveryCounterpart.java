/*
 * Serializable Gson model of a delivery counterpart with type, inn, person, title, opf, opfName,
 * phone and a nested OrderDeliveryIdentityCard. An instance is either built empty and filled
 * through setters or the chained with methods, or built at once by the all-args constructor, whose
 * parameters follow field declaration order. Each with method assigns one field and returns the
 * same instance.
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
public class OrderDeliveryCounterpart implements Serializable {
    /**
     * Each SerializedName value is the wire key for its field; renaming a Java field keeps the key unchanged.
     */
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
     * Serialized as a nested JSON object; Java serialization of this class also covers it, since
     * OrderDeliveryIdentityCard is Serializable.
     */
    @SerializedName("identityCard")
    private OrderDeliveryIdentityCard identityCard;

    /**
     * Stores the given reference as is, so the same card object can be shared with other holders.
     */
    public OrderDeliveryCounterpart withIdentityCard(OrderDeliveryIdentityCard identityCard) {
        this.identityCard = identityCard;
        return this;
    }

    public OrderDeliveryCounterpart withInn(String inn) {
        this.inn = inn;
        return this;
    }

    public OrderDeliveryCounterpart withOpf(String opf) {
        this.opf = opf;
        return this;
    }

    public OrderDeliveryCounterpart withOpfName(String opfName) {
        this.opfName = opfName;
        return this;
    }

    public OrderDeliveryCounterpart withPerson(String person) {
        this.person = person;
        return this;
    }

    public OrderDeliveryCounterpart withPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public OrderDeliveryCounterpart withTitle(String title) {
        this.title = title;
        return this;
    }

    public OrderDeliveryCounterpart withType(String type) {
        this.type = type;
        return this;
    }
}

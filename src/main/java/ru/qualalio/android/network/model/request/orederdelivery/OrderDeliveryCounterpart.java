package ru.qualalio.android.network.model.request.orederdelivery;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import qc.b_2;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class OrderDeliveryCounterpart implements Serializable {
    /**
     * Each b_2 value is the wire key for its field; renaming a Java field keeps the key unchanged.
     */
    @b_2("type")
    private String type;
    @b_2("inn")
    private String inn;
    @b_2("person")
    private String person;
    @b_2("title")
    private String title;
    @b_2("opf")
    private String opf;
    @b_2("opfName")
    private String opfName;
    @b_2("phone")
    private String phone;
    @b_2("identityCard")
    private OrderDeliveryIdentityCard identityCard;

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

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
public class OrderDeliveryCreator implements Serializable {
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

    /**
     * Each with method mutates this instance and returns it, so chained calls share one object.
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

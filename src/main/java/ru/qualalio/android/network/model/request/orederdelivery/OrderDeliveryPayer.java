/*
 * Serializable Gson model of the order payer: the counterpart fields plus filialTitle and a
 * counterAgentType. Besides setters and chained with methods, toCounterPart converts it into a
 * CounterPart. The person string becomes last and first names, a present identity card becomes a
 * one-element document list, and a non-empty opfName adds a legal section. The first-name, card
 * and legal steps each catch and print their own exceptions, so one failure leaves the other steps
 * in place.
 */
package ru.qualalio.android.network.model.request.orederdelivery;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Collections;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.CounterPartDocuments;
import ru.qualalio.android.network.model2.response.CounterPartLegal;
import ru.qualalio.android.network.model2.response.CounterPartPerson;
import ru.qualalio.android.network.model2.response.DocumentTypes;

@Getter
@Setter
@NoArgsConstructor
public class OrderDeliveryPayer implements Serializable {
    @SerializedName("type")
    private String type;
    @SerializedName("filialTitle")
    private String filialTitle;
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
    @SerializedName("identityCard")
    private OrderDeliveryIdentityCard identityCard;

    /**
     * Has no SerializedName, and neither the constructor nor any with method sets it; only its
     * setter writes it, and toCounterPart ignores it.
     */
    private CounterAgentType counterAgentType;

    public OrderDeliveryPayer(String type, String filialTitle, String inn, String person, String title, String opf,
            String opfName, String phone, OrderDeliveryIdentityCard identityCard) {
        this.type = type;
        this.filialTitle = filialTitle;
        this.inn = inn;
        this.person = person;
        this.title = title;
        this.opf = opf;
        this.opfName = opfName;
        this.phone = phone;
        this.identityCard = identityCard;
    }

    public CounterPart toCounterPart() {
        CounterPart counterPart = new CounterPart();
        CounterPartPerson counterPartPerson = new CounterPartPerson();
        // person must not be null: this split runs outside any try, so its exception reaches the
        // caller. For "Last First", "Last" becomes the last name.
        counterPartPerson.setLastName(person.split(" ")[0]);
        try {
            // A one-word person throws ArrayIndexOutOfBoundsException here, which is caught,
            // leaving the first name unset. Tokens after the second are dropped, and a double
            // space gives an empty first name.
            counterPartPerson.setFirstName(person.split(" ")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        counterPart.setPerson(counterPartPerson);

        try {
            // Copies name, guid, number, series and date (as expiredDate) and marks the type
            // active; the card's type and note are not carried over.
            if (identityCard != null) {
                CounterPartDocuments documentList = new CounterPartDocuments();
                DocumentTypes documentType = new DocumentTypes();
                documentType.setName(identityCard.getName());
                documentType.setGuid(identityCard.getGuid());
                documentType.setActive(true);
                documentList.setDocumentType(documentType);
                documentList.setNumber(identityCard.getNumber());
                documentList.setSeries(identityCard.getSeries());
                documentList.setExpiredDate(identityCard.getDate());
                // singletonList is immutable; without a card the document list stays untouched.
                counterPart.setDocumentList(Collections.singletonList(documentList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The legal section depends on opfName alone; a set inn with an empty opfName adds
            // nothing.
            if (!TextUtils.isEmpty(opfName)) {
                CounterPartLegal legal = new CounterPartLegal();
                legal.setInn(inn);
                // No separator is used: opf "AB" and opfName "Cd" give "ABCd".
                legal.setName(String.format("%s%s", opf, opfName));
                counterPart.setLegal(legal);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // filialTitle, title, phone and type are not mapped into the result.
        return counterPart;
    }

    public OrderDeliveryPayer withFilialTitle(String filialTitle) {
        this.filialTitle = filialTitle;
        return this;
    }

    public OrderDeliveryPayer withIdentityCard(OrderDeliveryIdentityCard identityCard) {
        this.identityCard = identityCard;
        return this;
    }

    public OrderDeliveryPayer withInn(String inn) {
        this.inn = inn;
        return this;
    }

    public OrderDeliveryPayer withOpf(String opf) {
        this.opf = opf;
        return this;
    }

    public OrderDeliveryPayer withOpfName(String opfName) {
        this.opfName = opfName;
        return this;
    }

    public OrderDeliveryPayer withPerson(String person) {
        this.person = person;
        return this;
    }

    public OrderDeliveryPayer withPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public OrderDeliveryPayer withTitle(String title) {
        this.title = title;
        return this;
    }

    public OrderDeliveryPayer withType(String type) {
        this.type = type;
        return this;
    }
}

/*
 * Serializable Gson model of an identity document with guid, name, type, series, number, date and
 * note keys. generateEmpty builds a placeholder whose guid is the class constant and whose name is
 * empty. The five-argument constructor fills only type, series, number, date and note, leaving
 * guid and name null. The with methods chain over those same five fields, so guid and name change
 * only through the Lombok setters.
 */
package ru.qualalio.android.network.model.request.orederdelivery;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import com.google.gson.annotations.SerializedName;

@Getter
@Setter
@NoArgsConstructor
public class OrderDeliveryIdentityCard implements Serializable{

    /**
     * Assigned to guid only inside generateEmpty.
     */
    private static final String DEFAULT_IDENTITY_CARD_GUID = "00000000-0000-0000-0000-000000000000";

    /** Путой объект удостоверения личности*/
    public static OrderDeliveryIdentityCard generateEmpty() {
        // type, series, number, date and note stay null on this placeholder.
        OrderDeliveryIdentityCard identityCard=new OrderDeliveryIdentityCard();
        identityCard.setGuid(DEFAULT_IDENTITY_CARD_GUID);
        identityCard.setName("");
        return identityCard;
    }

    @SerializedName("guid")
    private String guid;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("series")
    private String series;
    @SerializedName("number")
    private String number;
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("note")
    private String note;

    public OrderDeliveryIdentityCard(String type, String series, String number, String date, String note) {
        this.type = type;
        this.series = series;
        this.number = number;
        this.date = date;
        this.note = note;
    }

    public OrderDeliveryIdentityCard withDate(String date) {
        this.date = date;
        return this;
    }

    public OrderDeliveryIdentityCard withNote(String note) {
        this.note = note;
        return this;
    }

    public OrderDeliveryIdentityCard withNumber(String number) {
        this.number = number;
        return this;
    }

    public OrderDeliveryIdentityCard withSeries(String series) {
        this.series = series;
        return this;
    }

    public OrderDeliveryIdentityCard withType(String type) {
        this.type = type;
        return this;
    }
}

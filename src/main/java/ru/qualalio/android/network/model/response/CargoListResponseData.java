/*
 * Holds one cargo entry from a list response as immutable fields, with Lombok generating getters,
 * toString, equals and hashCode. responceToCargoModel copies part of it into a new MyCargoModel.
 */
package ru.qualalio.android.network.model.response;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.qualalio.android.db.models.MyCargoModel;
import ru.qualalio.android.network.model2.response.ClientCargoAction;

/**
 * The generated constructor takes all 26 fields in declaration order, so reordering the fields
 * below changes its parameter list.
 */
@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class CargoListResponseData {

    private final String code;
    private final String cargoStatus;
    private final String description;
    private final Integer positionsCount;
    private final Double sum;

    private final Double weight;
    private final Double volume;
    private final String senderTitle;
    private final String senderCity;
    private final String receiverTitle;
    private final String receiverCity;

    /**
     * Dates and times stay as the raw strings received; nothing here parses them.
     */
    private final String takeOnStockDateTime;
    private final String fillStartDateTime;
    private final String fillFinish;
    private final String sendingDateTime;
    private final String arrivalDateTime;
    private final String arrivalPlanDateTime;
    private final String giveOutDateTime;
    private final String giveOutActualDateTime;

    private final String orderNumber;
    private final String barCode;
    private final String callStatus;
    private final String callStatusDate;
    private final String storage;

    private final List<ClientCargoAction> clientActions;
    private final Boolean isTracked;


    /**
     * Copies only the code, status, sender and receiver titles and cities, tracked flag and client
     * actions; description, counts, sum, weight, volume, dates, order number, barcode, call status
     * and storage are left out.
     */
    public MyCargoModel responceToCargoModel(){
        MyCargoModel myCargoModel = new MyCargoModel();
        try {
            myCargoModel.setCode(getCode());
            myCargoModel.setCargoStatus(getCargoStatus());
            myCargoModel.setSenderTitle(getSenderTitle());
            myCargoModel.setSenderCity(getSenderCity());
            myCargoModel.setReceiverTitle(getReceiverTitle());
            myCargoModel.setReceiverCity(getReceiverCity());
            myCargoModel.setCargoStatus(getCargoStatus());
            myCargoModel.setTracked(getIsTracked());
            myCargoModel.setClientActions(getClientActions());
        } catch (Exception e) {
            // The exception is printed and swallowed, so the caller gets a model holding whatever
            // setters ran before the failure.
            e.printStackTrace();
        }
        return myCargoModel;
    }

    // Used by the generated equals; declared here to keep it public.
    public boolean canEqual(Object o) {
        return o instanceof CargoListResponseData;
    }
}

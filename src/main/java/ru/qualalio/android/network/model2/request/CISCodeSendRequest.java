/*
 * Builds the JSON body for sending a code, pairing an API event with one delivery target: a
 * message address, an OCR object, a power of attorney, or OCR plus address and channel. Each
 * constructor sets apiEvent and only its own subset of fields, and every other field stays null.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;
import ru.qualalio.android.data.models.APIEvents;
import ru.qualalio.android.data.models.MSGChannel;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoa;
import ru.qualalio.android.network.model2.response.OCR;

@Data
@FieldDefaults(level = AccessLevel.PUBLIC)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CISCodeSendRequest {

    @JsonProperty(value = "apiEvent")
    APIEvents apiEvent;
    /**
     * The JSON key is the upper-case "OCR", while the Java field is lower-case.
     */
    @JsonProperty(value = "OCR")
    OCR ocr;
    @JsonProperty(value = "msgAddress")
    String msgAddress;
    @JsonProperty(value = "msgChannel")
    MSGChannel msgChannel;
    @JsonProperty(value = "powerOfAttorney")
    CargoDeliveryBySmsPoa powerOfAttorney;

    public CISCodeSendRequest(APIEvents apiEvent, String msgAddress) {
        this.apiEvent = apiEvent;
        this.msgAddress = msgAddress;
    }

    public CISCodeSendRequest(APIEvents apiEvent, OCR ocr) {
        this.apiEvent = apiEvent;
        this.ocr = ocr;
    }

    public CISCodeSendRequest(APIEvents apiEvent, CargoDeliveryBySmsPoa powerOfAttorney) {
        this.apiEvent = apiEvent;
        this.powerOfAttorney = powerOfAttorney;
    }

    /**
     * This is the only constructor that sets msgChannel, so callers that need a channel must use
     * it.
     */
    public CISCodeSendRequest(APIEvents apiEvent, OCR ocr, String msgAddress, MSGChannel msgChannel) {
        this.apiEvent = apiEvent;
        this.ocr = ocr;
        this.msgAddress = msgAddress;
        this.msgChannel = msgChannel;
    }
}

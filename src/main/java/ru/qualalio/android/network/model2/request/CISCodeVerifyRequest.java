/*
 * Builds the JSON body that submits a received code for checking, together with an API event and
 * either a power-of-attorney identifier, an OCR object, or OCR with an address and channel. Fields
 * that a constructor does not set remain null.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;
import ru.qualalio.android.data.models.APIEvents;
import ru.qualalio.android.data.models.MSGChannel;
import ru.qualalio.android.network.model2.response.OCR;

@Data
@FieldDefaults(level = AccessLevel.PUBLIC)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CISCodeVerifyRequest {

    @JsonProperty(value = "code")
    String code;
    @JsonProperty(value = "apiEvent")
    APIEvents apiEvent;
    @JsonProperty(value = "OCR")
    OCR ocr;
    @JsonProperty(value = "msgAddress")
    String msgAddress;
    @JsonProperty(value = "msgChannel")
    MSGChannel msgChannel;
    /**
     * Sent under the key "powerOfAttorneyUID" as an identifier string, whereas the send request
     * carries a whole power-of-attorney object.
     */
    @JsonProperty(value = "powerOfAttorneyUID")
    String powerOfAttorneyUid;

    /**
     * Sets only the code, the event and the UID, so ocr, msgAddress and msgChannel stay null.
     */
    public CISCodeVerifyRequest(String code, APIEvents apiEvent, String powerOfAttorneyUid) {
        this.code = code;
        this.apiEvent = apiEvent;
        this.powerOfAttorneyUid = powerOfAttorneyUid;
    }

    public CISCodeVerifyRequest(String code, APIEvents apiEvent, OCR ocr) {
        this.code = code;
        this.apiEvent = apiEvent;
        this.ocr = ocr;
    }

    public CISCodeVerifyRequest(String code, APIEvents apiEvent, OCR ocr, String msgAddress, MSGChannel msgChannel) {
        this.code = code;
        this.apiEvent = apiEvent;
        this.ocr = ocr;
        this.msgAddress = msgAddress;
        this.msgChannel = msgChannel;
    }
}

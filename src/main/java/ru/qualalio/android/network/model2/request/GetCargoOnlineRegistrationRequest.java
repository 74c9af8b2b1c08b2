/*
 * Sends one OCR object under the JSON key "OCR". Its only constructor takes that object, so no
 * no-argument constructor exists.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import ru.qualalio.android.network.model2.response.OCR;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCargoOnlineRegistrationRequest {
    @JsonProperty("OCR")
    public OCR ocr;

    public GetCargoOnlineRegistrationRequest(OCR ocr) {
        this.ocr = ocr;
    }
}

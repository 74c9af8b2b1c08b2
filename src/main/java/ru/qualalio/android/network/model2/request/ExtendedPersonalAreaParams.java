/*
 * Payload of a UID, a code, status text and a counterpart list, nested under the request field of
 * ExtendedPersonalAreaParamsRequest.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

import ru.qualalio.android.network.model2.response.CounterPart;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtendedPersonalAreaParams {
    private String UID;
    private String code;
    private String status;
    private List<CounterPart> counterparts;

    public ExtendedPersonalAreaParams(String UID, String code, String status, List<CounterPart> counterparts) {
        this.UID = UID;
        this.code = code;
        this.status = status;
        this.counterparts = counterparts;
    }

    /**
     * The empty constructor lets Jackson build an instance and fill it through the Lombok setters.
     */
    public ExtendedPersonalAreaParams() {}
}

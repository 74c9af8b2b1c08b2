/*
 * Serializable JSON model of intake delivery rates: three Money rates plus weight, dimension and
 * volume limits. Unknown keys are ignored, and Lombok supplies accessors, equals, hashCode and
 * toString.
 */
package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;
import com.fasterxml.jackson.annotation.JsonProperty;

@Data
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class IntakeDeliveryRate implements Serializable {

    /**
     * The key keeps the spelling rateOutPreferntial and must match the JSON exactly.
     */
    @JsonProperty("rateOutPreferntial")
    public Money rateOutPreferntial;
    @JsonProperty("rateOut")
    public Money rateOut;
    @JsonProperty("maxWeight")
    public int maxWeight;
    @JsonProperty("maxDimension")
    public double maxDimension;
    @JsonProperty("maxVolume")
    public double maxVolume;
    @JsonProperty("rateIn")
    public Money rateIn;
}

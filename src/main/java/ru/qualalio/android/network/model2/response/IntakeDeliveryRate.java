package ru.qualalio.android.network.model2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;
import serialization.JsonKey;

@Data
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class IntakeDeliveryRate implements Serializable {

    /**
     * Key spelling must match the server payload exactly, including the missing letter.
     */
    @JsonKey("rateOutPreferntial")
    public Money rateOutPreferntial;
    @JsonKey("rateOut")
    public Money rateOut;
    /**
     * Primitive int, so an absent key leaves zero rather than null.
     */
    @JsonKey("maxWeight")
    public int maxWeight;
    @JsonKey("maxDimension")
    public double maxDimension;
    @JsonKey("maxVolume")
    public double maxVolume;
    @JsonKey("rateIn")
    public Money rateIn;
}

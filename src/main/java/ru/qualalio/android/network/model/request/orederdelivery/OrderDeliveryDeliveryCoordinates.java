/*
 * Gson-mapped pair of coordinate strings for an order's delivery point. Lombok generates its
 * accessors and both constructors.
 */
package ru.qualalio.android.network.model.request.orederdelivery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import ru.qualalio.android.network.model2.GeoPosition;

/**
 * Delivery point of an order, latitude and longitude as decimal strings.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class OrderDeliveryDeliveryCoordinates implements Serializable {

    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    /**
     * Hands both strings to GeoPosition unchanged, nulls included; no parsing happens here.
     */
    public GeoPosition toGeoPosition() {
        return new GeoPosition(latitude, longitude);
    }
}

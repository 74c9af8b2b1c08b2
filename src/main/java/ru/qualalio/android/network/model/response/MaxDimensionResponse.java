/*
 * Holds the server's maximum dimension as a nullable Double, with Lombok-supplied accessors and
 * equality.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

@SuppressWarnings("WeakerAccess")
@Data
public class MaxDimensionResponse {

    private final Double maxdimension;

    public boolean canEqual(Object o) {
        return o instanceof MaxDimensionResponse;
    }

}

/*
 * Immutable pair of push type and title returned for a device, with Lombok-generated accessors and
 * equality.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

@SuppressWarnings("WeakerAccess")
@Data
public class DevicePushInfoResponse {
    private final String type;
    private final String title;

    public boolean canEqual(Object o) {
        return o instanceof DevicePushInfoResponse;
    }
}

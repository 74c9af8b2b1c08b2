package ru.qualalio.android.network.model.request;

import lombok.Data;

import qc.b_2;

@Data
public class BasePushRequest {
    /**
     * The b_2 annotation supplies the wire name "DeviceToken" for this field.
     */
    @b_2("DeviceToken")
    private final String deviceId;
}

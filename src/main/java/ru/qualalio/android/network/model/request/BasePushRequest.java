package ru.qualalio.android.network.model.request;

import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
public class BasePushRequest {
    /**
     * The SerializedName annotation supplies the wire name "DeviceToken" for this field.
     */
    @SerializedName("DeviceToken")
    private final String deviceId;
}

/*
 * Push request that hands the token to BasePushRequest's constructor and adds a list of event
 * names serialized under the key PushEvents.
 */
package ru.qualalio.android.network.model.request;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import com.google.gson.annotations.SerializedName;

/**
 * equals and hashCode include BasePushRequest's state, but toString prints only events.
 */
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = true)
public class UpdateDevicePushRequest extends BasePushRequest {

    @Getter
    @SerializedName("PushEvents")
    private final List<String> events;

    public UpdateDevicePushRequest(String pushToken, List<String> newEvents) {
        super(pushToken);
        this.events = newEvents;
    }
}

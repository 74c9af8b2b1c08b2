package ru.qualalio.android.network.model.response;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Immutable wrapper for a single success flag, which may be null when absent.
 */
@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class CargoNotificationResponse {
    private final Boolean success;

    // Used by the generated equals; declared here to keep it public.
    public boolean canEqual(Object o) {
        return o instanceof CargoNotificationResponse;
    }
}

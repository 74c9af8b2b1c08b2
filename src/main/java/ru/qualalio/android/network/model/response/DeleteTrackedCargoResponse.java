/*
 * Holds the server's success flag for removing a tracked cargo, kept as a nullable Boolean.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

@SuppressWarnings("WeakerAccess")
@Data
public class DeleteTrackedCargoResponse {

    private final Boolean success;

    public boolean canEqual(Object o) {
        return o instanceof DeleteTrackedCargoResponse;
    }

}

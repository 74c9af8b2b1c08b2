package ru.qualalio.android.network.model.response;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * One step of a cargo route; plan and actual dates stay raw strings, unparsed.
 */
@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class CargoRoadmapResponse {
    private final String order;
    private final String status;
    private final String datePlan;
    private final String dateFact;

    // Used by the generated equals; declared here to keep it public.
    public boolean canEqual(Object o) {
        return o instanceof CargoRoadmapResponse;
    }
}

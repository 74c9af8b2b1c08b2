/*
 * Package-private holder of one weekday's working hours, kept as raw strings with no parsing or
 * validation.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

@SuppressWarnings("WeakerAccess")
@Data
class DivisionWorkTime {

    private final String workFrom;
    private final String workTo;
    private final String dayOfWeek;

    public boolean canEqual(Object o) {
        return o instanceof DivisionWorkTime;
    }

}

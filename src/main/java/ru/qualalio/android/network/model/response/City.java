/*
 * Package-private city record, so only classes in this package can reference it.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

@Data
class City {
    private final String title;
    private final String bitrixId;
    private final String cityId;
    private final Integer cityStatus;
}

/*
 * Holds one branch read from a network response; identity, address, time zone and coordinates are
 * fixed at construction, while the city and warehouse lists can be set afterwards.
 */
package ru.qualalio.android.network.model.response;

import com.yandex.mapkit.geometry.Point;

import java.util.List;

import lombok.Data;
import lombok.Setter;

import com.google.gson.annotations.JsonAdapter;

import ru.qualalio.android.network.adapter.CoordinateAdapter;

@Data
public class BranchResponseData {
    private final String id;

    private final String title;

    private final String address;

    private final String postalCode;

    /**
     * Gson reads this field through CoordinateAdapter instead of its default field mapping.
     */
    @JsonAdapter(CoordinateAdapter.class)
    private final Point coordinates;

    private final String bitrixId;

    private final String branchCode;

    private final String timezone;

    @Setter
    private List<City> cities;

    @Setter
    private List<Warehouse> warehouses;
}

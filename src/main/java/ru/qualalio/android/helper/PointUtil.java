/*
 * Converts department, warehouse and geocoder records into map points, rounding each coordinate
 * half-up to six decimals. createMockFeatureMember and getPointFromYandex share one text form,
 * longitude then latitude separated by a single space, so a department's point can be wrapped as a
 * geocoder result and read back unchanged. A department without usable coordinates yields null
 * instead of a point or feature.
 */
package ru.qualalio.android.helper;

import com.yandex.mapkit.geometry.Point;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Department;

public class PointUtil {
    public static FeatureMember createMockFeatureMember(Department department) {
        final Point yandexPoint = getPointFromDepartment(department);
        if (yandexPoint == null) {
            return null;
        }
        final FeatureMember.GeoObject geoObject = new FeatureMember.GeoObject();
        final FeatureMember.GeoObject.Point point = new FeatureMember.GeoObject.Point();
        // Longitude comes first, matching the order getPointFromYandex reads: point (55.75, 37.62)
        // becomes "37.62 55.75".
        point.pos = yandexPoint.getLongitude() + " " + yandexPoint.getLatitude();
        geoObject.Point = point;
        final FeatureMember result = new FeatureMember();
        result.GeoObject = geoObject;

        return result;
    }

    public static com.yandex.mapkit.geometry.Point getPoint(WarehouseModel warehouseModel) {
        // Half-up rounding to six places turns 55.7558261 into 55.755826.
        double latitude = BigDecimal.valueOf(warehouseModel.getLat()).setScale(6, RoundingMode.HALF_UP).doubleValue();
        double longitude = BigDecimal.valueOf(warehouseModel.getLon()).setScale(6, RoundingMode.HALF_UP).doubleValue();
        return new com.yandex.mapkit.geometry.Point(latitude, longitude);
    }

    public static com.yandex.mapkit.geometry.Point getPointFromDepartment(Department department) {
        com.yandex.mapkit.geometry.Point resultPoint = null;
        ArrayList<Addresses> addressesList = department.getAddressesList();
        Addresses address = Utils.getActualAddressFromDepartment(department);
        // A point is produced only when the department has an address list and
        // Utils.getActualAddressFromDepartment returns an address that has coordinates; otherwise
        // the result stays null.
        if (addressesList != null) {
            GeoPosition position = address != null ? address.getAddress().getCoordinates() : null;
            if (position != null) {
                // The coordinate strings must parse as doubles, otherwise NumberFormatException is
                // thrown.
                double latitude = BigDecimal.valueOf(Double.parseDouble(position.getLatitude())).setScale(6, RoundingMode.HALF_UP).doubleValue();
                double longitude = BigDecimal.valueOf(Double.parseDouble(position.getLongitude())).setScale(6, RoundingMode.HALF_UP).doubleValue();
                resultPoint = new com.yandex.mapkit.geometry.Point(latitude, longitude);
            }
        }
        return resultPoint;
    }

    public static com.yandex.mapkit.geometry.Point getPointFromYandex(FeatureMember.GeoObject.Point pointFromYandex) {
        // Expects at least two tokens separated by single spaces; fewer throw
        // ArrayIndexOutOfBoundsException, and a non-numeric token throws NumberFormatException.
        final String[] coords = pointFromYandex.pos.split(" ");
        Double latitude = Double.valueOf(coords[1]);
        Double longitude = Double.valueOf(coords[0]);
        double latitudeADouble = BigDecimal.valueOf(latitude).setScale(6, RoundingMode.HALF_UP).doubleValue();
        double longitudeADouble = BigDecimal.valueOf(longitude).setScale(6, RoundingMode.HALF_UP).doubleValue();
        return new com.yandex.mapkit.geometry.Point(latitudeADouble, longitudeADouble);
    }
}

/*
 * Places markers on a map object collection and indexes them by string code. Each add method gets
 * a provider of the right kind from CachingViewProviderFactory and passes it to one private
 * routine. That routine creates the placemark, attaches data and an optional tap listener, and
 * records the placemark with its point. The index serves lookups by code and rectangular region
 * searches; clear empties both the index and the collection.
 */
package ru.qualalio.android.fragment.map;

import android.content.Context;
import android.graphics.PointF;
import android.util.Pair;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapObjectTapListener;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ru.qualalio.android.network.model2.response.Money;

public class MapPlacemarkManager {

    private final MapObjectCollection mapObjects;
    private final CachingViewProviderFactory factory;

    /* HashMap<String code, Pair<PlacemarkMapObject, Point>> */
    private final HashMap<String, Pair<PlacemarkMapObject, Point>> placemarks = new HashMap<>();

    public MapPlacemarkManager(Context context, MapObjectCollection mapObjects) {
        this.mapObjects = mapObjects;
        this.factory = new CachingViewProviderFactory(context);
    }

    private void add(String code, Object data, Point point, Pair<ViewProvider, PointF> viewProvider, MapObjectTapListener tapListener) {
        MapObject object;

        // Cluster providers carry no anchor, so they get the default icon style; marker providers
        // set the anchor from their view.
        if (viewProvider.second != null) {
            IconStyle iconStyle = new IconStyle();
            iconStyle.setAnchor(viewProvider.second);
            object = this.mapObjects.addPlacemark(point, viewProvider.first, iconStyle);
        } else {
            object = this.mapObjects.addPlacemark(point, viewProvider.first);
        }

        object.setUserData(data);

        if (tapListener != null) {
            object.addTapListener(tapListener);
        }

        // A repeated code replaces the index entry. The earlier placemark stays in the collection,
        // but get and findObjectsInRegion no longer find it.
        this.placemarks.put(code, Pair.create((PlacemarkMapObject) object, point));
    }

    public void addCluster(String code, Object data, Point point, int size, MapObjectTapListener tapListener) {
        add(code, data, point, this.factory.getCluster(size), tapListener);
    }

    public void addDefault(String code, Object data, Point point, MarkerStyle markerStyle, MapObjectTapListener tapListener) {
        add(code, data, point, factory.get(markerStyle, false), tapListener);
    }

    public void addPaid(String code, Object data, MarkerStyle markerStyle, Point point, Money amount, int monthDay, MapObjectTapListener tapListener) {
        add(code, data, point, factory.getPaid(markerStyle, amount, monthDay), tapListener);
    }

    /**
     * No tap listener is attached, so these markers do not respond to taps through this manager.
     */
    public void addSemiTransparent(String code, Object data, MarkerStyle markerStyle, Point point) {
        add(code, data, point, factory.get(markerStyle, true), null);
    }

    public void clear() {
        this.placemarks.clear();
        this.mapObjects.clear();
    }

    public PlacemarkMapObject get(String code) {
        Pair<PlacemarkMapObject, Point> pair = this.placemarks.get(code);

        return pair != null ? pair.first : null;
    }

    private static boolean isBetween(double min, double max, double value) {
        return min <= value && value <= max;
    }

    /**
     * Bounds are inclusive, and topLeft must hold the greater latitude and the smaller longitude.
     * Example: topLeft (56, 37) and bottomRight (55, 38) contain (55.5, 37.5). If the longitudes
     * are reversed, as for an area crossing the 180th meridian, nothing matches.
     */
    public static boolean rectContainsPoint(Point topLeft, Point bottomRight, Point point) {
        return isBetween(bottomRight.getLatitude(), topLeft.getLatitude(), point.getLatitude())
                && isBetween(topLeft.getLongitude(), bottomRight.getLongitude(), point.getLongitude());
    }

    public Set<PlacemarkMapObject> findObjectsInRegion(Point topLeft, Point bottomRight) {
        Set<PlacemarkMapObject> result = new HashSet<>();

        for (Pair<PlacemarkMapObject, Point> pair : this.placemarks.values()) {
            if (rectContainsPoint(topLeft, bottomRight, pair.second)) {
                result.add(pair.first);
            }
        }

        return result;
    }
}

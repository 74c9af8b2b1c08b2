// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): a list of map objects.
package com.yandex.mapkit.map.internal;

import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.ClusterListener;
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollectionBinding extends MapObjectBinding implements MapObjectCollection {
    /**
     * Added objects are only listed and never drawn, unlike MapKit, which shows each one on the
     * map.
     */
    private final List<MapObject> children = new ArrayList<>();

    private PlacemarkMapObjectBinding add(Point point) {
        PlacemarkMapObjectBinding placemark = new PlacemarkMapObjectBinding(point);
        children.add(placemark);
        return placemark;
    }

    @Override
    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObjectBinding placemark = add(point);
        placemark.setIcon(image);
        return placemark;
    }

    @Override
    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        PlacemarkMapObjectBinding placemark = add(point);
        placemark.setIcon(image, style);
        return placemark;
    }

    @Override
    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view) {
        return addPlacemark(point, view, new IconStyle());
    }

    @Override
    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view, IconStyle style) {
        PlacemarkMapObjectBinding placemark = add(point);
        placemark.setView(view, style);
        return placemark;
    }

    @Override
    public MapObjectCollection addCollection() {
        MapObjectCollectionBinding collection = new MapObjectCollectionBinding();
        children.add(collection);
        return collection;
    }

    @Override
    public MapObject addCircle(Circle circle, int strokeColor, float strokeWidth, int fillColor) {
        CircleMapObjectBinding object = new CircleMapObjectBinding(circle, strokeColor, strokeWidth, fillColor);
        children.add(object);
        return object;
    }

    @Override
    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        ClusterizedPlacemarkCollectionBinding collection = new ClusterizedPlacemarkCollectionBinding(clusterListener);
        children.add(collection);
        return collection;
    }

    @Override
    public void remove(MapObject mapObject) {
        children.remove(mapObject);
    }

    @Override
    public void clear() {
        children.clear();
    }
}

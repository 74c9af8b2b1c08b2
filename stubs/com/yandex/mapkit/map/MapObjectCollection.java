// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): a group of map objects.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public interface MapObjectCollection extends MapObject {
    PlacemarkMapObject addPlacemark(Point point, ImageProvider image);

    PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style);

    PlacemarkMapObject addPlacemark(Point point, ViewProvider view);

    PlacemarkMapObject addPlacemark(Point point, ViewProvider view, IconStyle style);

    MapObjectCollection addCollection();

    MapObject addCircle(Circle circle, int strokeColor, float strokeWidth, int fillColor);

    ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener);

    void remove(MapObject mapObject);

    void clear();
}

// Stand-in for Yandex MapKit (com.yandex.mapkit, not served): placemarks merged into clusters.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface ClusterizedPlacemarkCollection extends MapObject {
    PlacemarkMapObject addEmptyPlacemark(Point point);

    void clusterPlacemarks(double clusterRadius, int minZoom);
}
